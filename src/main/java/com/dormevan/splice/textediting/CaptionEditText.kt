package com.dormevan.splice.textediting

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * Caption field of the focus-mode editor. Back is handed to onBackPressed while the keyboard is
 * up, and formattedText gives the text broken into the lines it is shown on.
 */
class CaptionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    private var onBackPressed: (() -> Unit)? = null

    fun setOnBackPressed(listener: () -> Unit) {
        onBackPressed = listener
    }

    /**
     * The text with a line break wherever the field wraps it; before layout, the text as typed.
     */
    val formattedText: String
        get() {
            val content = text?.toString() ?: ""
            val layout = layout ?: return content
            return (0 until layout.lineCount).joinToString("\n") { line ->
                content.substring(layout.getLineStart(line), layout.getLineEnd(line)).removeSuffix("\n")
            }
        }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        val listener = onBackPressed
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && listener != null) {
            listener()
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
