package app.editor.ui

/**
 * Receives the volume events that VolumeControlEventAdapter produces, including one Boolean lock
 * flag taken from the Mute item.
 */
interface VolumeControlListener {
    fun onMuteClicked()

    fun onUnmuteClicked()

    fun onVolumeReset()

    fun onVolumeDragStart()

    fun onVolumeDragEnd()

    fun onVolumeLockChanged(locked: Boolean)

    fun onVolumeChanged()
}
