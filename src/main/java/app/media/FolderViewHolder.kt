/*
 * Holds a folder row's binding and click callback. The constant 0 matches the default view type
 * that FolderAdapter reports.
 */
package app.media

import androidx.recyclerview.widget.RecyclerView
import app.media2.FolderUIModel
import app.ui.binding.TitleBinding

class FolderViewHolder(
    val binding: TitleBinding,
    val onClick: (FolderUIModel) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    companion object {
        const val viewType = 0
    }

}
