package app.clicklisteners

import androidx.recyclerview.widget.DiffUtil

/*
 * A diff callback for ActionToolbar item
 */
object ToolbarItemDiffCallback : DiffUtil.ItemCallback<ActionToolbarItemUIModel>() {
    override fun areItemsTheSame(oldItem: ActionToolbarItemUIModel, newItem: ActionToolbarItemUIModel): Boolean {
        // For ActionToolbar, two item with the same icon/string should be identical
        return oldItem.icon == newItem.icon && oldItem.string == newItem.string
    }

    /**
     * Compared with equals, so fields such as isNew or isLastItem must take part in equals for a
     * change to cause a rebind.
     */
    override fun areContentsTheSame(oldItem: ActionToolbarItemUIModel, newItem: ActionToolbarItemUIModel): Boolean {
        return oldItem == newItem
    }
}
