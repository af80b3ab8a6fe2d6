/*
 * Builds navigation directions out of the legal screen. One goes back to the legal screen itself
 * with a new requirement value, stored in the bundle under legalValue. The other goes on to the
 * project list through StartupFragmentDirections. Only the companion factories create instances,
 * because the constructor is private.
 */
package app.startup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dormevan.splice.domain.usecases.LegalRequirementValue
import app.di.definitions.StartupFragmentDirections
import com.splice.video.editor.R
import java.io.Serializable

class LegalFragmentDirections private constructor() {
    private data class ActionLegalFragmentSelf(
        val legalValue: LegalRequirementValue
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_legalFragment_self

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
                val result = Bundle()
                // Which put call runs depends only on the declared type, not on the value. A type
                // that is neither Parcelable nor Serializable therefore fails on every call with
                // UnsupportedOperationException.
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
        fun actionLegalFragmentSelf(legalValue: LegalRequirementValue): NavDirections =
            ActionLegalFragmentSelf(legalValue)

        fun actionStartupToProjectList(isFirstTime: Boolean): NavDirections =
            StartupFragmentDirections.actionStartupToProjectList(isFirstTime)
    }
}
