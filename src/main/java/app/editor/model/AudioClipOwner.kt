/*
 * Exposes an owner's audio timeline as an AudioTrackDescription for callers.
 */
package app.editor.model

import app.clip.AudioTrackDescription

interface AudioClipOwner<AudioClipType: TimelineClip> {
    fun getAudioTimeline(): AudioTrackDescription
}
