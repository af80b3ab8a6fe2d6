/*
 * Reads the required, non-null projectId navigation argument from a Bundle and throws
 * IllegalArgumentException when the key is missing.
 */
package exportsettings

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProjectExportSettingsFragmentArgs(
    val projectId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProjectExportSettingsFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = ProjectExportSettingsFragmentArgs::class.java.classLoader
            val __projectId : String?
            if (bundle.containsKey("projectId")) {
                __projectId = bundle.getString("projectId")
                // A key that is present but holds null is rejected, just like a missing key.
                if (__projectId == null) {
                    throw IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue")
            }
            return ProjectExportSettingsFragmentArgs(__projectId)
        }
    }
}
