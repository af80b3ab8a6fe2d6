/*
 * Reads the import sheet's only navigation argument, requestKey, from a Bundle and fails fast when
 * it is absent or null.
 */
package app.music.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class ImportSelectionBottomSheetDialogFragmentArgs(
val requestKey: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImportSelectionBottomSheetDialogFragmentArgs {
      // Setting the class loader before reading lets the bundle unmarshal any app classes it
      // holds.
      bundle.classLoader = ImportSelectionBottomSheetDialogFragmentArgs::class.java.classLoader
      val __requestKey : String?
      if (bundle.containsKey("requestKey")) {
        __requestKey = bundle.getString("requestKey")
        // A key that is present but holds null is rejected separately from a missing key.
        if (__requestKey == null) {
          throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
      }
      return ImportSelectionBottomSheetDialogFragmentArgs(__requestKey)
    }
  }
}
