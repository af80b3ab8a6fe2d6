/*
 * Builds a freehand-framed copy of a video clip from a gesture: rotation and position come from
 * FramingMath, given the clip's aspect-fitted size and the project's video size, and the new scale
 * is the clip's current scale times the gesture multiplier.
 */
package app.editor.action

import app.clip.VideoClip
import app.clip.VideoClipDescription2
import app.di4.FramingMath
import app.editor.model.Framing
import app.editor.model.NormalizedScreenCoordinate
import app.editor.model.ProjectSettings
import app.editor.model.ScreenCoordinate
import app.resolution.ResolutionUtils
import app.timeline.ops.scaledSizeForAspect

// InputAction.updateClipTransform, moved here unchanged from InputAction.kt: nothing calls it and
// FramingMath (scaleForRotation, computePosition) stands nowhere in the sources, so this file stays left out.

fun InputAction.Companion.updateClipTransform(
    videoClip: VideoClip,
    projectSettings: ProjectSettings,
    screenCoordinate: ScreenCoordinate,
    scaleMultiplier: Float,
    rotation: Float
): VideoClipDescription2 {
    val videoSize = ResolutionUtils.videoSizeFor(projectSettings.resolution, projectSettings.ratio)


    var finalRotation = FramingMath.scaleForRotation(
        videoClip.transform.rotation, rotation
    )
    // A clip with no fitted size for the project ratio is positioned as if it had zero size.
    val finalSize =
        videoClip.scaledSizeForAspect(projectSettings.ratio) ?: NormalizedScreenCoordinate(0f, 0f)
    val finalPosition = FramingMath.computePosition(finalSize, videoSize,
        videoClip.transform.position, screenCoordinate, finalRotation)

    // Clamped to 0.2..8, so a scale of 4 with multiplier 3 gives 8, not 12.
    val newScale = (videoClip.transform.scaleFactor * scaleMultiplier).coerceIn(0.2f, 8f)

    return videoClip.copy(framing = Framing.FreehandFraming(
        position = finalPosition,
        scaleFactor = newScale,
        rotationDegrees = finalRotation))
}
