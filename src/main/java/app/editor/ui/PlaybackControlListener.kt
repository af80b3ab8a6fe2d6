/*
 * Receives the playback events that PlaybackControlEventAdapter produces from shortcut selections.
 */
package app.editor.ui

interface PlaybackControlListener {

    fun onPlayClicked()

    fun onPauseClicked()

    fun onStopClicked()

    fun onLockChanged(locked: Boolean)
}
