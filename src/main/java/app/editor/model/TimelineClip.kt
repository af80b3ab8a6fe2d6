/*
 * Timed audio clip exposing its audio file and output description.
 */
package app.editor.model

import app.clip.AudioClipDescription2

interface TimelineClip : ClipTiming {
    val outputDescription: AudioClipDescription2
    val audio: MediaFile.Audio
}
