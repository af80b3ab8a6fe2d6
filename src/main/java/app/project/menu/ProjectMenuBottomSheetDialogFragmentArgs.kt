/*
 * Rebuilds the menu's navigation arguments from a Bundle. It requires three string entries and
 * throws IllegalArgumentException when any key is absent or maps to null.
 */
package app.project.menu

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProjectMenuBottomSheetDialogFragmentArgs(val requestKey: String, val projectId: String, val projectName: String) :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProjectMenuBottomSheetDialogFragmentArgs {
            // The class loader is set before any read, so unparcelling the Bundle uses this
            // class's loader.
            bundle.classLoader = ProjectMenuBottomSheetDialogFragmentArgs::class.java.classLoader
            // A key that holds null and a key that is missing fail with different messages, so a
            // caller can tell the two cases apart.
            val requestKey: String = when {
                bundle.containsKey("requestKey") -> bundle.getString("requestKey") ?: throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
                else -> throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            val projectId: String = when {
                bundle.containsKey("projectId") -> bundle.getString("projectId") ?: throw IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.")
                else -> throw IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue")
            }

            // Unlike the two above, the type is inferred here, but it is still a non-null String
            // because the null case throws.
            val projectName = when {
                bundle.containsKey("projectName") -> bundle.getString("projectName") ?: throw IllegalArgumentException("Argument \"projectName\" is marked as non-null but was passed a null value.")
                else -> throw IllegalArgumentException("Required argument \"projectName\" is missing and does not have an android:defaultValue")
            }
            return ProjectMenuBottomSheetDialogFragmentArgs(
                requestKey = requestKey,
                projectId = projectId,
                projectName = projectName
            )
        }
    }
}
