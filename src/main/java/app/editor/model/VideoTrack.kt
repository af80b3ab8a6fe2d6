package app.editor.model

/**
 * Sealed, so every implementation is in this module and package.
 */
interface VideoTrack<VideoClipType : VideoClip> : VideoTimelineOwner<VideoClipType> {
    val uuid: String
    val clips: List<VideoClipType>
    val clipsByIndex: Map<Int, TimelineOwner>
}
