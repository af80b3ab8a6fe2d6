package extensions

import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/**
 * Adds an enabled back-press callback to the activity's dispatcher, tied to this fragment's view
 * lifecycle.
 */
fun Fragment.addBackPressCallback(callback: OnBackPressedCallback.() -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true, callback)
}
