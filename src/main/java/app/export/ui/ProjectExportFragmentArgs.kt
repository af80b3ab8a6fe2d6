/*
 * Holds the two required navigation arguments of the export screen and rebuilds them from a
 * Bundle. fromBundle reads projectId first and then exportSettings. It throws
 * IllegalArgumentException when a key is absent or its value is null, so a bad projectId is
 * reported before anything about exportSettings is checked.
 */
package app.export.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dormevan.splice.domain.timeline.entities.ExportSettings
import java.io.Serializable

data class ProjectExportFragmentArgs(
  val projectId: String,
  val exportSettings: ExportSettings
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProjectExportFragmentArgs {
      // Sets the bundle's class loader to this app's loader so a parcelled or serialized
      // ExportSettings can be rebuilt from its stored form.
      bundle.classLoader = ProjectExportFragmentArgs::class.java.classLoader
      val __projectId : String?
      if (bundle.containsKey("projectId")) {
        __projectId = bundle.getString("projectId")
        if (__projectId == null) {
          throw IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"projectId\" is missing and does not have an android:defaultValue")
      }
      val __exportSettings : ExportSettings?
      if (bundle.containsKey("exportSettings")) {
        // ExportSettings must be Parcelable or Serializable to be read from the bundle; otherwise
        // UnsupportedOperationException is thrown even though the key exists.
        if (Parcelable::class.java.isAssignableFrom(ExportSettings::class.java) ||
            Serializable::class.java.isAssignableFrom(ExportSettings::class.java)) {
          // bundle.get returns whatever was stored under the key, so a value of another type fails
          // this cast with ClassCastException.
          __exportSettings = bundle.get("exportSettings") as ExportSettings?
        } else {
          throw UnsupportedOperationException(ExportSettings::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__exportSettings == null) {
          throw IllegalArgumentException("Argument \"exportSettings\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"exportSettings\" is missing and does not have an android:defaultValue")
      }
      return ProjectExportFragmentArgs(__projectId, __exportSettings)
    }
  }
}
