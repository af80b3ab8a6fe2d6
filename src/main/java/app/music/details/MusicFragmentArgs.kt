/*
 * Rebuilds the music screen's navigation arguments from a Bundle, reading the three string keys in
 * order and throwing IllegalArgumentException at the first missing key. requestKey and projectId
 * must also hold non-null values, while assetId may be null.
 */
package app.music.details

import android.os.Bundle
import androidx.navigation.NavArgs

public data class MusicFragmentArgs(
  public val requestKey: String,
  public val assetId: String?,
  public val projectId: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MusicFragmentArgs {
      // Points the bundle at this class's loader before any value is read, so stored values
      // unmarshal with the app's classes.
      bundle.classLoader = MusicFragmentArgs::class.java.classLoader
      val __requestKey : String?
      if (bundle.containsKey("requestKey")) {
        __requestKey = bundle.getString("requestKey")
        if (__requestKey == null) {
          throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
      }
      val __assetId : String?
      if (bundle.containsKey("assetId")) {
        // A stored null is accepted here, but the key itself must still be present, or the else
        // branch throws.
        __assetId = bundle.getString("assetId")
      } else {
        throw IllegalArgumentException("Required argument \"assetId\" is missing and does not have an android:defaultValue")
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
      return MusicFragmentArgs(__requestKey, __assetId, __projectId)
    }
  }
}
