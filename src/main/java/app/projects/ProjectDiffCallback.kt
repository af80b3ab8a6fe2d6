/*
 * Lets ListAdapter diff project rows: rows match by projectId, and a matched row is rebound only
 * when equals reports a change.
 */
package app.projects

import androidx.recyclerview.widget.DiffUtil

/**
 * Because identity is projectId, a renamed project keeps its row and is rebound in place rather
 * than removed and reinserted.
 */
object ProjectDiffCallback : DiffUtil.ItemCallback<ProjectUIModel>() {
    override fun areContentsTheSame(oldItem: ProjectUIModel, newItem: ProjectUIModel): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: ProjectUIModel, newItem: ProjectUIModel): Boolean =
        oldItem.projectId == newItem.projectId
}
