package app.editor.model

/** A caption on the timeline, as a caption description reads it back. */
interface CaptionSource {
    val id: String
    val text: String
    val timelineInPointMicros: Long
    val durationOnTimelineMicros: Long
    val fontPath: String
    val fontColor: Int
    val fontSize: Int
    val position: NormalizedScreenCoordinate
    val normalizedWidth: Float
    val normalizedHeight: Float
    val rotation: Float
    val backgroundColor: Int
    val scale: Float
    val captionStyle: Mask
}
