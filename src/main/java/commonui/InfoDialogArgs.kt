/*
 * Reads the info dialog's title and message out of a navigation Bundle and throws
 * IllegalArgumentException when either key is absent or holds null. fromBundle checks title before
 * message, so a bundle lacking both reports title.
 */
package commonui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the info dialog (nav_graph's infoDialogFragment). Both keys are required
 * and non-null.
 */
data class InfoDialogArgs(
    val title: String,
    val message: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoDialogArgs {
            // Sets the class loader before any read so that unparcelling triggered by the reads
            // uses this app's class loader.
            bundle.setClassLoader(InfoDialogArgs::class.java.classLoader)
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // getString returns null both for a stored null and for a value under the key that
                // is not a String, so either case ends here.
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __message : String?
            if (bundle.containsKey("message")) {
                __message = bundle.getString("message")
                if (__message == null) {
                    throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            return InfoDialogArgs(__title, __message)
        }
    }
}
