/*
 * Reads the project settings screen's navigation arguments from a Bundle. fromBundle requires all
 * three keys and throws IllegalArgumentException when any one is absent, though a key that is
 * present with a null value yields a null field. For the two object arguments, it first checks
 * that the class can be stored in a Bundle at all, then casts whatever value the bundle holds.
 */
package app.projectsettings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dormevan.splice.project.settings.SelectedMedia
import com.dormevan.splice.project.settings.SelectedSettings
import java.io.Serializable

data class ProjectSettingsFragmentArgs(
    val selectedMedia: SelectedMedia?,
    val requestKey: String?,
    val projectSettings: SelectedSettings?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ProjectSettingsFragmentArgs {
            // Set before any get, so that parcelable values can be unmarshalled with this app's
            // classes.
            bundle.setClassLoader(ProjectSettingsFragmentArgs::class.java.classLoader)
            val selectedMedia: SelectedMedia?
            if (bundle.containsKey("selectedMedia")) {
                // The check is on the declared class, not on the stored value, so it throws
                // UnsupportedOperationException whenever the key is present and SelectedMedia is
                // neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(
                        SelectedMedia::class.java
                    ) &&
                    !Serializable::class.java.isAssignableFrom(
                        SelectedMedia::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        SelectedMedia::class.java.name + " must implement Parcelable or " +
                                "Serializable or must be an Enum."
                    )
                }
                // A value of another type under this key fails the cast with ClassCastException.
                selectedMedia = bundle.get("selectedMedia") as SelectedMedia?
            } else {
                throw IllegalArgumentException("Required argument \"selectedMedia\" is missing and does not have an android:defaultValue")
            }
            val requestKey: String?
            if (bundle.containsKey("requestKey")) {
                // getString returns null when the value stored under this key is not a String.
                requestKey = bundle.getString("requestKey")
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            val projectSettings: SelectedSettings?
            if (bundle.containsKey("projectSettings")) {
                if (!Parcelable::class.java.isAssignableFrom(
                        SelectedSettings::class.java
                    ) &&
                    !Serializable::class.java.isAssignableFrom(
                        SelectedSettings::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        SelectedSettings::class.java.name + " must implement Parcelable or " +
                                "Serializable or must be an Enum."
                    )
                }
                projectSettings = bundle.get("projectSettings") as SelectedSettings?
            } else {
                throw IllegalArgumentException("Required argument \"projectSettings\" is missing and does not have an android:defaultValue")
            }
            return ProjectSettingsFragmentArgs(selectedMedia, requestKey, projectSettings)
        }
    }
}
