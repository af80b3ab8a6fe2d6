/*
 * Builds the navigation action from the export settings screen to the export screen. It packs
 * projectId and the ExportSettings into a Bundle that goes with the action's resource id. Callers
 * go through the companion factory, which returns the action typed as NavDirections.
 */
package exportsettings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dormevan.splice.domain.timeline.entities.ExportSettings
import com.splice.video.editor.R
import java.io.Serializable

class ProjectExportSettingsFragmentDirections {

    data class ActionProjectExportSettingsFragmentToProjectExportFragment(
        val projectId: String,
        val exportSettings: ExportSettings
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_projectExportSettingsFragment_to_projectExportFragment

        override fun getArguments(): Bundle {
                val bundle = Bundle()
                bundle.putString("projectId", projectId)
                // ExportSettings is stored as Parcelable if its class implements that, else as
                // Serializable; the test is on the class, not the instance, so every call takes
                // the same branch.
                if (Parcelable::class.java.isAssignableFrom(ExportSettings::class.java)) {
                    bundle.putParcelable("exportSettings", exportSettings as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ExportSettings::class.java)) {
                    bundle.putSerializable("exportSettings", exportSettings as Serializable)
                } else {
                    // Reached only when ExportSettings implements neither interface, in which case
                    // every getArguments call fails.
                    throw UnsupportedOperationException(ExportSettings::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return bundle
            }
    }

    companion object {
        fun actionProjectExportSettingsFragmentToProjectExportFragment(
            projectId: String,
            exportSettings: ExportSettings
        ): NavDirections = ActionProjectExportSettingsFragmentToProjectExportFragment(projectId, exportSettings)
    }
}
