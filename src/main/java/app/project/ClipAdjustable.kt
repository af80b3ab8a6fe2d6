package app.project

import app.clip.AudioClipDescription
import app.editor.model.TimelineClip

/**
 * Timeline clip whose volume gain can be checked and whose state can be updated in place.
 */
interface ClipAdjustable : TimelineClip {
    fun hasVolumeGain(): Boolean
    fun applyUpdate(update: AudioClipDescription)
}
