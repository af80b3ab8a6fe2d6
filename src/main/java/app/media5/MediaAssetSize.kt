package app.media5

/**
 * The private constructor forces every size through `createOriented`.
 */
data class MediaAssetSize private constructor(val width: Int, val height: Int) {
    companion object {
        // Width and height are swapped when the rotation is not a multiple of 180 degrees.
        fun createOriented(width: Int, height: Int, rotation: Int? = null): MediaAssetSize {
            // Example: 1920x1080 with rotation 90 or -90 becomes 1080x1920. Rotation 180 or null
            // keeps it.
            return if (rotation != null && rotation % 180 != 0) {
                MediaAssetSize(height, width)
            } else {
                MediaAssetSize(width, height)
            }
        }
    }
}
