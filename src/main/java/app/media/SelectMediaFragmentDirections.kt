/*
 * Describes the navigation action from the picker to project settings. It carries the selected
 * media, the request key and the project settings as Bundle entries under the same names. The
 * outer class has a private constructor and an empty companion, so it only serves as a namespace
 * for the action.
 */
package app.media

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dormevan.splice.project.settings.SelectedMedia
import com.dormevan.splice.project.settings.SelectedSettings
import com.splice.video.editor.R
import java.io.Serializable

class SelectMediaFragmentDirections private constructor() {
    data class ActionSelectMediaFragmentToProjectSettingsFragment(
        val selectedMedia: SelectedMedia?,
        val requestKey: String?,
        val projectSettings: SelectedSettings?
    ) : NavDirections {
        /**
         * The action id must match the navigation graph entry, or navigating with these directions
         * fails.
         */
        override fun getActionId(): Int = R.id.action_selectMediaFragment_to_projectSettingsFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Each object argument is stored through putParcelable when its type is Parcelable,
            // otherwise through putSerializable. A type that is neither throws only when
            // getArguments is called, not when the action is built.
            if (Parcelable::class.java.isAssignableFrom(SelectedMedia::class.java)) {
                result.putParcelable("selectedMedia", this.selectedMedia as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SelectedMedia::class.java)) {
                result.putSerializable("selectedMedia", this.selectedMedia as Serializable?)
            } else {
                throw UnsupportedOperationException(SelectedMedia::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Null values are stored as well, so a reader finds every key present even when it
            // holds null.
            result.putString("requestKey", this.requestKey)
            if (Parcelable::class.java.isAssignableFrom(SelectedSettings::class.java)) {
                result.putParcelable("projectSettings", this.projectSettings as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SelectedSettings::class.java)) {
                result.putSerializable("projectSettings", this.projectSettings as Serializable?)
            } else {
                throw UnsupportedOperationException(SelectedSettings::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object
}
