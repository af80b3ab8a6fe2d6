/*
 * A one-argument function that forwards the given ClipProperty to onMusicSelected on the editor
 * toolbar's listener. Nothing happens when no listener is set.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.editor.action2.ClipProperty
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ToolbarPropertySelectLambda(private val toolbar: EditorToolbarComponent): Lambda<Unit>(1), Function1<ClipProperty, Unit> {
    override fun invoke( property: ClipProperty) {
        toolbar.listener?.onMusicSelected( property)
    }
}
