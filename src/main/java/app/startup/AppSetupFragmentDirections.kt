/*
 * Builds navigation directions out of the app setup screen. One goes to the legal screen and
 * carries the requirement value in a bundle under the key legalValue. The other goes to the
 * project list by handing off to StartupFragmentDirections. The private constructor leaves the
 * companion factories as the only way in.
 */
package app.startup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dormevan.splice.domain.usecases.LegalRequirementValue
import app.di.definitions.StartupFragmentDirections
import com.splice.video.editor.R
import java.io.Serializable

class AppSetupFragmentDirections private constructor() {
    private data class ActionAppSetupFragmentToLegalFragment(
        val legalValue: LegalRequirementValue
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_appSetupFragment_to_legalFragment

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The check is on the declared class, so the branch taken is the same for every
                // value. The key written here must match the one LegalFragmentArgs.fromBundle
                // reads back.
                if (Parcelable::class.java.isAssignableFrom(LegalRequirementValue::class.java)) {
                    result.putParcelable("legalValue", this.legalValue as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LegalRequirementValue::class.java)) {
                    result.putSerializable("legalValue", this.legalValue as Serializable)
                } else {
                    throw UnsupportedOperationException(LegalRequirementValue::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionAppSetupFragmentToLegalFragment(legalValue: LegalRequirementValue):
            NavDirections = ActionAppSetupFragmentToLegalFragment(legalValue)

        fun actionStartupToProjectList(isFirstTime: Boolean): NavDirections =
            StartupFragmentDirections.actionStartupToProjectList(isFirstTime)
    }
}
