package app.timeline.ops

import app.clip.VideoClip
import app.editor.model.NormalizedScreenCoordinate
import app.editor.model.ProjectSettings

/**
 * The same fit as OutputMainVideoClipDescription.scaledSizeForAspect, for a timeline video clip (an
 * output overlay too): its transform is the media and its effects the framing. Null when the media is
 * missing or has no size.
 */
internal fun VideoClip.scaledSizeForAspect(
    aspectRatio: ProjectSettings.AspectRatio,
): NormalizedScreenCoordinate? {
    if (transform.isMissing) {
        return null
    }
    val transformSize = transform.size ?: return null
    val clipAspect = transformSize.width.toFloat() / transformSize.height
    val projectAspect = aspectRatio.width.toFloat() / aspectRatio.height
    return if (clipAspect < projectAspect) {
        NormalizedScreenCoordinate(
            x = effects.scaleFactor * (clipAspect / projectAspect),
            y = effects.scaleFactor,
        )
    } else {
        NormalizedScreenCoordinate(
            x = effects.scaleFactor,
            y = effects.scaleFactor * (projectAspect / clipAspect),
        )
    }
}
