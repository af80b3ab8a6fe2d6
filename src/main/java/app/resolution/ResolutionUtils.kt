package app.resolution

import app.editor.model.ProjectSettings
import app.editor.model.Resolution
import app.editor.model.VideoSize
import kotlin.math.roundToInt

object ResolutionUtils {
    /**
     * Pixel size of a video at the given resolution and aspect ratio. The resolution's height is
     * the short side, so 1080 at 16:9 gives 1920x1080 and at 9:16 gives 1080x1920.
     */
    fun videoSizeFor(resolution: Resolution, aspectRatio: ProjectSettings.AspectRatio): VideoSize {
        val shortSide = resolution.height
        return if (aspectRatio.width >= aspectRatio.height) {
            VideoSize((shortSide * aspectRatio.width.toDouble() / aspectRatio.height).roundToInt(), shortSide)
        } else {
            VideoSize(shortSide, (shortSide * aspectRatio.height.toDouble() / aspectRatio.width).roundToInt())
        }
    }
}
