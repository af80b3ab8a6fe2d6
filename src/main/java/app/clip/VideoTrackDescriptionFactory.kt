/*
 * Builds a VideoTrackDescription2 from clips and transitions alone, with no id or track.
 */
package app.clip

interface VideoTrackDescriptionFactory {
    fun createVideoTrackDescription(
        clips: List<MainVideoClipDescription>,
        transitions: Map<Int, TransitionDescription>,
    ): VideoTrackDescription2
}
