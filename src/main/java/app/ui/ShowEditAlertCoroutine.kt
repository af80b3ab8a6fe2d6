/*
 * Waits 500 ms, then makes the referenced edit field focusable in touch mode and focuses it. When
 * an input method manager is given, it also shows the keyboard implicitly.
 */
package app.ui

import android.view.inputmethod.InputMethodManager

import com.google.android.material.textfield.TextInputEditText

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowEditAlertCoroutine(
    private val editText: Ref.ObjectRef<TextInputEditText>,
    private val inputMethodManager: InputMethodManager?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        editText.element.isFocusableInTouchMode = true
        editText.element.requestFocus()
        inputMethodManager?.showSoftInput(editText.element, InputMethodManager.SHOW_IMPLICIT)
    }
}
