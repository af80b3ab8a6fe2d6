/*
 * A zero-argument function that calls onDismiss on the editor toolbar's listener, if one is set.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ToolbarRedrawLambda(private val toolbar: EditorToolbarComponent): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        toolbar.listener?.onDismiss()
    }
}
