package app.clip

import app.clip.AudioClipDescription2 as AudioClipDescription

interface AudioTrackFactory {
    /**
     * Builds an audio track description holding the given clips.
     */
    fun createAudioTrack(
        clips: List<AudioClipDescription>
    ) : AudioTrackDescription
}
