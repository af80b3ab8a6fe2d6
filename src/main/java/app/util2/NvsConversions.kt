package app.util2

import app.editor.model.ProjectSettings
import app.resolution.ResolutionUtils
import com.meicam.sdk.NvsRational
import com.meicam.sdk.NvsVideoResolution

/**
 * The engine's frame size for the project's resolution and aspect ratio, with square pixels. The
 * resolution's height is the short side, so 1080 at 9:16 gives 1080x1920.
 */
fun toNvsVideoResolution(projectSettings: ProjectSettings): NvsVideoResolution {
    val size = ResolutionUtils.videoSizeFor(projectSettings.resolution, projectSettings.ratio)
    return NvsVideoResolution().apply {
        imageWidth = size.width
        imageHeight = size.height
        imagePAR = NvsRational(1, 1)
    }
}

/**
 * The frame rate as frames per one second, e.g. FPS_30 gives 30/1.
 */
fun toNvsRational(frameRate: ProjectSettings.FrameRate): NvsRational = NvsRational(frameRate.fps, 1)
