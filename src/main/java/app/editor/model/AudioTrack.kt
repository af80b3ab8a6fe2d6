package app.editor.model

/**
 * Sealed, so every implementation is in this module and package.
 */
interface AudioTrack<AudioClipType : TimelineClip> : AudioClipOwner<AudioClipType> {
    val timelineId: String
    val clips: List<AudioClipType>
}
