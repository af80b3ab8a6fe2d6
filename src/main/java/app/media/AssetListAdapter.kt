/*
 * Shows a grid of image and video assets from a plain list that callers assign to assets. Each row
 * gets a stable id from its content URI and a view type from its subtype: 1 for Image, 2 for
 * Video. onCreateViewHolder inflates one shared layout, binds its five child views and picks the
 * holder class from that type code. onBindViewHolder hands the item at the position to that
 * holder.
 */
package app.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media2.MediaItem
import app.ui.binding.SelectMediaAssetBinding
import androidx.viewbinding.ViewBindings
import com.splice.video.editor.R

class AssetListAdapter(
    val onClick: (MediaItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids must be turned on before the adapter is attached, so RecyclerView can match
        // rows by getItemId instead of by position.
        this.setHasStableIds(true)
    }

    /**
     * Assigning a new list does not notify the RecyclerView by itself.
     */
    var assets: List<MediaItem> = emptyList()

    override fun getItemCount(): Int {
        return assets.size
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the content URI's hash, so a row keeps its id when the list is
        // reordered.
        return assets[position].contentUri.hashCode().toLong()
    }

    /**
     * These type codes must match the cases in onCreateViewHolder; any other code reaches the
     * error branch there.
     */
    override fun getItemViewType(position: Int): Int = when (assets[position]) {
        is MediaItem.Image -> 1
        is MediaItem.Video -> 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any holder not created by onCreateViewHolder fails this cast with a ClassCastException.
        holder as SelectMediaViewHolder
        holder.bind(assets[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.select_media_asset, parent, false)
        // Resolve the child views, reporting the first one that is missing
        var missingId = R.id.asset_duration
        val duration = ViewBindings.findChildViewById<TextView>(view, R.id.asset_duration)
        if (duration != null) {
            missingId = R.id.asset_loading_error
            val loadingError = ViewBindings.findChildViewById<ImageView>(view, R.id.asset_loading_error)
            if (loadingError != null) {
                missingId = R.id.asset_loading_progressbar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.asset_loading_progressbar)
                if (progressBar != null) {
                    missingId = R.id.asset_selection_state
                    val selectionState = ViewBindings.findChildViewById<View>(view, R.id.asset_selection_state)
                    if (selectionState != null) {
                        missingId = R.id.asset_thumbnail
                        val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.asset_thumbnail)
                        if (thumbnail != null) {
                            val binding = SelectMediaAssetBinding(
                                view as ConstraintLayout,
                                duration,
                                loadingError,
                                progressBar,
                                selectionState,
                                thumbnail
                            )
                            // Both holder types share one binding layout and differ only in the
                            // class chosen here.
                            return when (viewType) {
                                1 -> SelectMediaViewHolder.ImageViewHolder(binding, onClick)
                                2 -> SelectMediaViewHolder.VideoViewHolder(binding, onClick)
                                else -> error("How did you end up here? ViewType $viewType is not supported.")
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; the id is turned into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
