package app.editor.model

/**
 * A simple class containing the width and height of a video file
 */
data class VideoSize(
    val width: Int,
    val height: Int
)
