package app.projects

import androidx.recyclerview.widget.q_2

/**
 * Items match by projectId; contents match only when every field is equal.
 */
object ProjectDiffCallback : q_2.e_2<ProjectUIModel>() {
    override fun a(oldItem: ProjectUIModel, newItem: ProjectUIModel): Boolean =
        oldItem == newItem

    override fun b(oldItem: ProjectUIModel, newItem: ProjectUIModel): Boolean =
        oldItem.projectId == newItem.projectId
}
