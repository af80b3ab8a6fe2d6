/*
 * View helpers for switching visibility, fading alpha and showing or hiding the soft keyboard.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.fadeIn(
    duration: Long = 500L,
    action: (() -> Unit)? = null
) {
    clearAnimation()
    show()
    // Animates from the current alpha to 1, so the view must start below full alpha for a fade to
    // show.
    animate().alpha(1f).setListener(null)
        .setDuration(duration).withEndAction { action?.invoke() }
}

fun View.fadeOut(
    duration: Long = 500L,
    action: (() -> Unit)? = null
) {
    clearAnimation()
    animate().alpha(0f).setListener(null).setDuration(duration).withEndAction {
        // The view is set to GONE only after the fade finishes.
        hide()
        action?.invoke()
    }
}

fun showKeyboard(view: View) {
    // Launched in GlobalScope on the main dispatcher, so it is not tied to the view's lifecycle.
    // runCatching drops any exception thrown while waiting or showing the keyboard.
    GlobalScope.launch(Dispatchers.Main) {
        runCatching {
            delay(100L)
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                view.requestFocus()
                showSoftInput(view, 0)
            }
        }
    }
}

fun hideKeyboard(view: View) {
    val inputMethodManager =
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    // Uses the view's window token to choose which window the keyboard is hidden from.
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
