package app.project

import app.clip.AudioClipDescription
import app.editor.model.TimelineClip

/**
 * Timeline clip whose validity can be checked and whose state can be updated in place.
 */
interface ClipAdjustable : TimelineClip {
    fun isValid(): Boolean
    fun applyUpdate(update: AudioClipDescription)
}
