/*
 * Builds the navigation action from the export screen to the success screen. The action stores
 * path and projectId in a Bundle under the same keys that
 * ProjectExportSuccessFragmentArgs.fromBundle reads, so renaming a key on one side breaks the
 * other.
 */
package app.export.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.splice.video.editor.R

class ProjectExportFragmentDirections private constructor() {
  data class ActionProjectExportFragmentToProjectExportSuccessFragment(
    public val path: String,
    public val projectId: String
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_projectExportFragment_to_projectExportSuccessFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("path", this.path)
        result.putString("projectId", this.projectId)
        return result
      }
  }

  companion object {
    fun actionProjectExportFragmentToProjectExportSuccessFragment(path: String, projectId: String):
        NavDirections = ActionProjectExportFragmentToProjectExportSuccessFragment(path, projectId)
  }
}
