/*
 * Reads the legal screen's required legalValue argument back out of a navigation bundle, where the
 * directions classes write it.
 */
package app.startup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dormevan.splice.domain.usecases.LegalRequirementValue
import java.io.Serializable

data class LegalFragmentArgs(
    val legalValue: LegalRequirementValue
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegalFragmentArgs {
            // Setting the class loader first lets the bundle rebuild a stored Parcelable or
            // Serializable value of this app's type.
            bundle.classLoader = LegalFragmentArgs::class.java.classLoader
            val __legalValue : LegalRequirementValue?
            if (bundle.containsKey("legalValue")) {
                if (Parcelable::class.java.isAssignableFrom(LegalRequirementValue::class.java) ||
                        Serializable::class.java.isAssignableFrom(LegalRequirementValue::class.java)) {
                    __legalValue = bundle.get("legalValue") as LegalRequirementValue?
                } else {
                    throw UnsupportedOperationException(LegalRequirementValue::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails with the same exception type as a
                // missing key, so the returned args never hold null.
                if (__legalValue == null) {
                    throw IllegalArgumentException("Argument \"legalValue\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"legalValue\" is missing and does not have an android:defaultValue")
            }
            return LegalFragmentArgs(__legalValue)
        }
    }
}
