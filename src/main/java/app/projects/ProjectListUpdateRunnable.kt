package app.projects

import androidx.recyclerview.widget.RecyclerView
import com.dormevan.splice.project.ProjectListFragment
import com.splice.video.editor.R

/**
 * Runs once the adapter has committed newList: a list that grew scrolls back to the top, where
 * the newest project is shown.
 */
class ProjectListUpdateRunnable(
    private val oldList: List<ProjectUIModel>,
    private val newList: List<ProjectUIModel>,
    private val fragment: ProjectListFragment,
) : Runnable {
    override fun run() {
        if (newList.size > oldList.size) {
            fragment.view?.findViewById<RecyclerView>(R.id.project_list)?.scrollToPosition(0)
        }
    }
}
