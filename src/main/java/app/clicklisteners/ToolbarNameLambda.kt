/*
 * A one-argument function that passes the given title string to onTitleChanged on the editor
 * toolbar's listener, if one is set.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ToolbarNameLambda(private val toolbar: EditorToolbarComponent): Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke( title: String) {
        toolbar.listener?.onTitleChanged( title)
    }
}
