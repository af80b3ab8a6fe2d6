/*
 * Rebuilds the picker's navigation arguments from a Bundle. All three keys must be present, or
 * IllegalArgumentException is thrown. requestKey and assetId may hold null values, but operation
 * may not.
 */
package app.media

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dormevan.splice.mediaselection.SelectMediaOperation
import java.io.Serializable

data class SelectMediaFragmentArgs(
    val requestKey: String?,
    val assetId: String?,
    val operation: SelectMediaOperation
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectMediaFragmentArgs {
            // Setting the class loader lets app-defined Parcelable or Serializable values be read
            // back from the Bundle.
            bundle.classLoader = SelectMediaFragmentArgs::class.java.classLoader
            val requestKey : String?
            if (bundle.containsKey("requestKey")) {
                requestKey = bundle.getString("requestKey")
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            val assetId : String?
            if (bundle.containsKey("assetId")) {
                assetId = bundle.getString("assetId")
            } else {
                throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
            }
            val operation : SelectMediaOperation?
            if (bundle.containsKey("operation")) {
                // The type is checked once more before the cast. A type that cannot travel in a
                // Bundle fails with UnsupportedOperationException instead of a cast error.
                if (Parcelable::class.java.isAssignableFrom(SelectMediaOperation::class.java) ||
                    Serializable::class.java.isAssignableFrom(SelectMediaOperation::class.java)) {
                    operation = bundle.get("operation") as SelectMediaOperation?
                } else {
                    throw UnsupportedOperationException(SelectMediaOperation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present but null operation is rejected. For example, a Bundle holding
                // requestKey and assetId plus "operation" mapped to null throws here, while a
                // Bundle without "assetId" throws earlier.
                if (operation == null) {
                    throw IllegalArgumentException("Argument \"operation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"operation\" is missing and does not have an android:defaultValue")
            }
            return SelectMediaFragmentArgs(requestKey, assetId, operation)
        }
    }
}
