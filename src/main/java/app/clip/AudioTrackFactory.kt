/*
 * Contract for turning a list of audio clip descriptions into a track description.
 */
package app.clip


interface AudioTrackFactory {
    fun createAudioTrack(
        clips: List<AudioClipDescription>
    ) : AudioTrackDescription
}
