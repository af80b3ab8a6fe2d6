/*
 * Holds the three navigation arguments of the reverse media dialog and rebuilds them from a
 * Bundle. fromBundle reads request_key, media_type and source_media_path in that order. Each must
 * be present and non-null, or an IllegalArgumentException naming the first bad key is thrown. The
 * media type is cast from the raw Bundle value, so a value of any other type fails with
 * ClassCastException.
 */
package reverse.media

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dormevan.splice.domain.media.ReverseMediaType
import java.io.Serializable

data class ReverseMediaBottomSheetDialogFragmentArgs(
    val requestKey: String,
    val mediaType: ReverseMediaType,
    val sourceMediaPath: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReverseMediaBottomSheetDialogFragmentArgs {
            // The bundle gets this class's loader before any read, so Parcelable or Serializable
            // values of app types can be unmarshalled.
            bundle.classLoader = ReverseMediaBottomSheetDialogFragmentArgs::class.java.classLoader
            val requestKey: String
            // containsKey tells an absent key apart from a key stored as null, and each case gets
            // its own message.
            if (bundle.containsKey("request_key")) {
                requestKey = bundle.getString("request_key")
                    ?: throw IllegalArgumentException("Argument \"request_key\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"request_key\" is missing and does not have an android:defaultValue")
            }
            val mediaType: ReverseMediaType
            if (bundle.containsKey("media_type")) {
                // The check runs at runtime. If ReverseMediaType implemented neither interface,
                // every bundle that holds media_type would throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ReverseMediaType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ReverseMediaType::class.java)
                ) {
                    // The untyped get is used because the stored value may be either Parcelable or
                    // Serializable.
                    mediaType = bundle.get("media_type") as ReverseMediaType?
                        ?: throw IllegalArgumentException("Argument \"media_type\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ReverseMediaType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"media_type\" is missing and does not have an android:defaultValue")
            }
            val sourceMediaPath: String
            if (bundle.containsKey("source_media_path")) {
                sourceMediaPath = bundle.getString("source_media_path")
                    ?: throw IllegalArgumentException("Argument \"source_media_path\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"source_media_path\" is missing and does not have an android:defaultValue")
            }
            return ReverseMediaBottomSheetDialogFragmentArgs(requestKey, mediaType, sourceMediaPath)
        }
    }
}
