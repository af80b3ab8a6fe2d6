package app.editor.model

/**
 * Implemented by the engine's track wrappers in app.project; output descriptions are read from them.
 */
interface VideoTrack<VideoClipType : VideoClip> : VideoTimelineOwner<VideoClipType> {
    val uuid: String
    val clips: List<VideoClipType>
    val clipsByIndex: Map<Int, TimelineOwner>
}
