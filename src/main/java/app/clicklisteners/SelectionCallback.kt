/*
 * Sends a chosen music ClipProperty to the toolbar listener's onMusicSelected; with no listener,
 * the choice is dropped.
 */
package app.clicklisteners

import app.editor.action2.ClipProperty
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for music selection events.
 */
class SelectionCallback(
    private val toolbar: EditorToolbarComponent
) : (ClipProperty) -> Unit {
    override fun invoke(music: ClipProperty) {
        toolbar.listener?.onMusicSelected(music)
    }
}
