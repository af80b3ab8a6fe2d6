/*
 * Callback taking project preferences and handing them to the toolbar listener's
 * onTextStyleChanged; skipped when the listener is null.
 */
package app.clicklisteners

import app.editor.model.ProjectPreferences
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarCaptionLambda(val toolbar: EditorToolbarComponent) : (ProjectPreferences) -> Unit {
  override fun invoke(it: ProjectPreferences) {
    toolbar.listener?.onTextStyleChanged(it)
  }
}
