/*
 * Handles a result bundle by sending its "result_key_text" string to the fragment's view model as
 * the new name for projectId. The request key is ignored, and a bundle without that string changes
 * nothing.
 */
package app.projects

import android.os.Bundle
import com.dormevan.splice.project.ProjectListFragment

class ProjectNameResultListener(
    private val fragment: ProjectListFragment,
    private val projectId: String,
) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        bundle
            .getString("result_key_text")
            ?.let {
                fragment.viewModel.updateProjectName(projectId, it)
            }
    }
}
