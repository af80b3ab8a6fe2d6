package timelinestate

/**
 * The timeline's clip containers: the overlays, the main video track and the audio tracks.
 */
enum class ClipContainerId {
    Overlays,
    VideoTrack,
    AudioTrack,
}
