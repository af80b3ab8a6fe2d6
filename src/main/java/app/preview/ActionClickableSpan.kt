package app.preview

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * [ClickableSpan] implementation wrapping a specific [action] and
 * executed on click.
 */
class ActionClickableSpan(val action: () -> Unit) : ClickableSpan() {
    /**
     * Runs the wrapped action on every click.
     */
    override fun onClick(widget: View) = action()

    /**
     * Skips super, so the link colour is not applied; only the underline is added.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
