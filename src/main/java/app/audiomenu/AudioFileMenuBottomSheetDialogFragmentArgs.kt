/*
 * Rebuilds the menu dialog's three navigation arguments from a Bundle, and each must be present as
 * a non-null string. fromBundle checks requestKey, then audioFileId, then audioFileName. It throws
 * IllegalArgumentException on the first key that is missing or null, so a bundle lacking all three
 * reports only requestKey.
 */
package app.audiomenu

import android.os.Bundle

import androidx.navigation.NavArgs

data class AudioFileMenuBottomSheetDialogFragmentArgs(
    val requestKey: String,
    val audioFileId: String,
    val audioFileName: String
) : NavArgs {
  companion object {
    @JvmStatic
    @JvmName("fromBundle")
    fun fromBundle(bundle: Bundle): AudioFileMenuBottomSheetDialogFragmentArgs {
      // Setting the class loader lets any parcelled values in the bundle resolve against this
      // app's classes when they are read.
      bundle.setClassLoader(AudioFileMenuBottomSheetDialogFragmentArgs::class.java.classLoader)
      val __requestKey : String?
      if (bundle.containsKey("requestKey")) {
        __requestKey = bundle.getString("requestKey")
        // A key that is present but maps to null gets its own error, separate from the missing-key
        // error.
        if (__requestKey == null) {
          throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
      }
      val __audioFileId : String?
      if (bundle.containsKey("audioFileId")) {
        __audioFileId = bundle.getString("audioFileId")
        if (__audioFileId == null) {
          throw IllegalArgumentException("Argument \"audioFileId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"audioFileId\" is missing and does not have an android:defaultValue")
      }
      val __audioFileName : String?
      if (bundle.containsKey("audioFileName")) {
        __audioFileName = bundle.getString("audioFileName")
        if (__audioFileName == null) {
          throw IllegalArgumentException("Argument \"audioFileName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"audioFileName\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed in declared property order: requestKey, audioFileId, audioFileName.
      return AudioFileMenuBottomSheetDialogFragmentArgs(__requestKey, __audioFileId, __audioFileName)
    }
  }
}
