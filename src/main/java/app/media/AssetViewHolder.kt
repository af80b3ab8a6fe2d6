/*
 * Holds one bucket asset row and owns a Glide listener that sets the title label's visibility from
 * the load result. The row view is the binding's header. The label is shown only after a
 * successful load in a type-2 (video) row. It is hidden for every other type and on failure.
 */
package app.media

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media2.MediaItem
import app.ui.binding.TitledViewBinding
import app.ui.hide
import app.ui.show
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AssetViewHolder(
    val binding: TitledViewBinding,
    val onClick: (MediaItem) -> Unit
) : RecyclerView.ViewHolder(binding.header as View) {

    val requestListener = object : RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // The duration label is only shown for videos
            if (itemViewType == 2) {
                binding.title.show()
            } else {
                binding.title.hide()
            }

            // Returning false lets Glide still place the resource on its target.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            binding.title.hide()
            // Returning false lets Glide still apply its error handling to the target.
            return false
        }
    }

    companion object
}
