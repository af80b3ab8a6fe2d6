/*
 * Holds the recording callbacks for VoiceRecordController and a toolbar reference that stays null
 * until assigned.
 */
package app.editor.toolbar

import com.dormevan.splice.common.ui.editortoolbar.ui.VoiceRecordToolbarComponent

internal class VoiceRecordState(
    val onCancel: () -> Unit,
    val onStart: () -> Unit,
    val onStop: () -> Unit,
) {
    var toolbar: VoiceRecordToolbarComponent? = null
}
