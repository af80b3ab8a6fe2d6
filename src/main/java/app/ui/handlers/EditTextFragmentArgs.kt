/*
 * Reads five navigation arguments from a Bundle into a typed value. fromBundle checks each key in
 * turn and throws IllegalArgumentException at the first key that is absent. requestKey and text
 * must also hold non-null values. toolbarTitle may hold null. The two Int values are read with
 * getInt and have no null check.
 */
package app.ui.handlers

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditTextFragmentArgs(
    val requestKey: String,
    val text: String,
    val toolbarTitle: String?,
    val imeOptions: Int,
    val maxTextLength: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditTextFragmentArgs {
            // The class loader is set before any value is read, because a Bundle uses it to
            // unparcel its contents.
            bundle.setClassLoader(EditTextFragmentArgs::class.java.classLoader)
            val __requestKey : String?
            if (bundle.containsKey("requestKey")) {
                __requestKey = bundle.getString("requestKey")
                if (__requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            val __text : String?
            if (bundle.containsKey("text")) {
                __text = bundle.getString("text")
                if (__text == null) {
                    throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue")
            }
            // The key must exist, but a stored null is accepted and passed on as a null title.
            val __toolbarTitle : String?
            if (bundle.containsKey("toolbarTitle")) {
                __toolbarTitle = bundle.getString("toolbarTitle")
            } else {
                throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")
            }
            // Only a missing key is rejected; getInt returns 0 when the key holds a value that is
            // not an Int.
            val __imeOptions : Int
            if (bundle.containsKey("imeOptions")) {
                __imeOptions = bundle.getInt("imeOptions")
            } else {
                throw IllegalArgumentException("Required argument \"imeOptions\" is missing and does not have an android:defaultValue")
            }
            val __maxTextLength : Int
            if (bundle.containsKey("maxTextLength")) {
                __maxTextLength = bundle.getInt("maxTextLength")
            } else {
                throw IllegalArgumentException("Required argument \"maxTextLength\" is missing and does not have an android:defaultValue")
            }
            // The nullable locals are smart-cast to String here, because every null path above has
            // already thrown; values are passed in constructor order.
            return EditTextFragmentArgs(__requestKey, __text, __toolbarTitle, __imeOptions, __maxTextLength)
        }
    }
}
