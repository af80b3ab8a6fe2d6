/*
 * Passes a possibly null ProjectPreferences style to the toolbar listener's onTextStyleChanged;
 * null is forwarded as is, and without a listener nothing happens.
 */
package app.clicklisteners

import app.editor.model.ProjectPreferences
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback to update text style.
 */
class TextStyleCallback(
    private val toolbar: EditorToolbarComponent
) : (ProjectPreferences?) -> Unit {
    override fun invoke(style: ProjectPreferences?) {
        toolbar.listener?.onTextStyleChanged(style)
    }
}
