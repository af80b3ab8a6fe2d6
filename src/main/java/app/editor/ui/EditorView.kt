/*
 * Extends ShortcutView with an optional EditorListener that callers read from clipListener and can
 * replace only through setListener.
 */
package app.editor.ui

import android.content.Context
import android.util.AttributeSet
import shortcut.ShortcutView

class EditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShortcutView(context, attrs, defStyleAttr) {

    init {
        setListener(ClipControlEventAdapter(this))
    }

    /**
     * Readable from outside, but assignable only through setListener.
     */
    var clipListener: EditorListener? = null
        private set

    fun setListener(listener: EditorListener) {
        clipListener = listener
    }
}
