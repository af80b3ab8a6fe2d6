/*
 * Declares callbacks for playback start, pause, stop, finish, seeking and mute changes.
 */
package app.editor.ui

interface EditorListener {
    fun onPlay()
    fun onPause()
    fun onStop()
    fun onFinish()
    fun onSeek()
    fun onMuteChanged(isMuted: Boolean)
}
