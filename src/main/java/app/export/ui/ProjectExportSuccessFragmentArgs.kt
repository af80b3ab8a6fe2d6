/*
 * Rebuilds the success screen's path and projectId arguments from a Bundle, checking path first
 * and then projectId. Each argument must be present and non-null; otherwise an
 * IllegalArgumentException names the offending argument. The keys match those written by
 * ProjectExportFragmentDirections.
 */
package app.export.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProjectExportSuccessFragmentArgs(
  val path: String,
  val projectId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProjectExportSuccessFragmentArgs {
      // Uses this class's loader for reading the bundle, as ProjectExportFragmentArgs does.
      bundle.classLoader = ProjectExportSuccessFragmentArgs::class.java.classLoader
      val __path : String?
      if (bundle.containsKey("path")) {
        __path = bundle.getString("path")
        if (__path == null) {
          throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
      }
      val __projectId : String?
      if (bundle.containsKey("projectId")) {
        __projectId = bundle.getString("projectId")
        if (__projectId == null) {
          throw IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue")
      }
      return ProjectExportSuccessFragmentArgs(__path, __projectId)
    }
  }
}
