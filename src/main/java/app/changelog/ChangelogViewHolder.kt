/*
 * Binds one changelog entry to a row in one of three layouts. Each subclass wraps its own
 * generated binding and passes the binding's root to the base holder. In bind, each subclass sets
 * the text and changes a decoration on the final row. Old and new rows also show the version
 * through a formatted string resource, while upcoming rows show text only.
 */
package app.changelog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.changelog2.ChangelogItemUIModel
import app.ui.binding.ChangelogNewItemBinding
import app.ui.binding.ChangelogOldItemBinding
import app.ui.binding.ChangelogUpcomingItemBinding
import com.splice.video.editor.R

abstract class ChangelogViewHolder(val view: View) :
    RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ChangelogItemUIModel, isLast: Boolean)

    class OldItemViewHolder(private val binding: ChangelogOldItemBinding): ChangelogViewHolder(binding.root) {
        override fun bind(item: ChangelogItemUIModel, isLast: Boolean) {
            binding.changelogItemVersion.text = binding.root.context.getString(R.string.changelog_version_placeholder_string, item.version)
            binding.changelogItemsText.text = item.text
            // On the final row the vertical line is removed from the layout entirely.
            binding.verticalLine.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    class NewItemViewHolder(private val binding: ChangelogNewItemBinding): ChangelogViewHolder(binding.root) {
        override fun bind(item: ChangelogItemUIModel, isLast: Boolean) {
            binding.changelogItemVersion.text = binding.root.context.getString(R.string.changelog_version_placeholder_string, item.version)
            binding.changelogItemsText.text = item.text
            // INVISIBLE keeps the icon's space, so the final new row keeps its layout while the
            // icon is hidden.
            binding.checkboxIcon.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
        }
    }

    class UpcomingItemViewHolder(private val binding: ChangelogUpcomingItemBinding): ChangelogViewHolder(binding.root) {
        override fun bind(item: ChangelogItemUIModel, isLast: Boolean) {
            binding.changelogItemsText.text = item.text
            // Same rule as old rows: the final upcoming row drops its vertical line.
            binding.verticalLine.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    companion object
}
