/*
 * Lets the list diff match fonts by asset path, and rebind a row when any field, such as the
 * selection flag, differs.
 */
package fontpicker

import androidx.recyclerview.widget.DiffUtil

internal object FontDiffCallback : DiffUtil.ItemCallback<FontItemUIModel>() {

    override fun areContentsTheSame(oldItem: FontItemUIModel, newItem: FontItemUIModel): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: FontItemUIModel,
        newItem: FontItemUIModel
    ): Boolean {
        return oldItem.assetPath == newItem.assetPath
    }
}
