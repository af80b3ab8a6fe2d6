package snapshot

// Capture the state of the text
data class TextSnapshot(
    val id: String,
    val textFont: String?,
    val textColor: String?,
    val textBackgroundColor: String?,
    val textSize: Int,
    val isMoved: Boolean,
    val isCropped: Boolean,
    val isFadeEnabled: Boolean,
    val numCharacters: Int,
    val timelineRelativePosition: Float
)
