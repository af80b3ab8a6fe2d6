/*
 * Declares the recording, seek, close and back-press calls that a timeline view must offer. The
 * interface is also typed as an mvi Middleware over EditorState and EditorAction.
 */
package app.edit

import app.clip.AudioClipDescription2
import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import mvi.Middleware

interface TimelineView2 : Middleware<EditorState, EditorAction> {
    fun cancelRecording()

    fun stopRecording()

    fun retryRecordingPermission()

    fun close()

    fun seekTo(milliSeconds: Long)

    fun startRecording()

    fun handleBackPress(): Boolean

    fun recordOntoClip(audioClipDescription: AudioClipDescription2)

    fun openVoiceRecording()
    fun retryRecordingPermissionIfPermanentlyDenied()
}
