/*
 * Passes a ProjectPreferences value to onTextStyleChanged on the component's listener. With no
 * listener, the preferences are dropped.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.editor.model.ProjectPreferences

class ClipSettingsLambda(
    private val component: EditorToolbarComponent,
) : (ProjectPreferences) -> Unit {

    override fun invoke(preferences: ProjectPreferences) {
        component.listener?.onTextStyleChanged(preferences)
    }
}
