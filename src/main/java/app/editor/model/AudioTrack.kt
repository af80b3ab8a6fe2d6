package app.editor.model

/**
 * Implemented by the engine's track wrappers in app.project; output descriptions are read from them.
 */
interface AudioTrack<AudioClipType : TimelineClip> : AudioClipOwner<AudioClipType> {
    val timelineId: String
    val clips: List<AudioClipType>
}
