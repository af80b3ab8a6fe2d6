/*
 * A one-argument function that hands the given ProjectPreferences to onTextStyleChanged on the
 * editor toolbar's listener. It does nothing when that listener is null.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.editor.model.ProjectPreferences
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ToolbarEffectLambda(private val toolbar: EditorToolbarComponent): Lambda<Unit>(1), Function1<ProjectPreferences, Unit> {
    override fun invoke( preferences: ProjectPreferences) {
        toolbar.listener?.onTextStyleChanged( preferences)
    }
}
