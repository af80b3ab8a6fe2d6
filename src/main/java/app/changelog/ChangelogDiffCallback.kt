/*
 * Tells DiffUtil how changelog rows compare: rows are the same item only when equals returns true,
 * and their contents are unchanged when their text matches.
 */
package app.changelog

import androidx.recyclerview.widget.DiffUtil
import app.changelog2.ChangelogItemUIModel

object ChangelogDiffCallback: DiffUtil.ItemCallback<ChangelogItemUIModel>() {
    override fun areItemsTheSame(
        oldItem: ChangelogItemUIModel,
        newItem: ChangelogItemUIModel
    ) = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: ChangelogItemUIModel,
        newItem: ChangelogItemUIModel
    ) = oldItem.text == newItem.text
}
