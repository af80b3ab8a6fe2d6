package app.timeline.ops

import app.clip.VideoClip
import app.clip.VideoOutputDescription
import app.editor.model.NormalizedScreenCoordinate
import app.editor.model.ProjectSettings

/**
 * The same fit as OutputMainVideoClipDescription.scaledSizeForAspect, for a timeline video clip:
 * its transform is the media and its effects the framing. Null when the media is missing or has no size.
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

/**
 * The same fit for an overlay video clip on the output timeline (media and framing under their
 * output names).
 */
internal fun VideoOutputDescription.scaledSizeForAspect(
    aspectRatio: ProjectSettings.AspectRatio,
): NormalizedScreenCoordinate? {
    if (asset.isMissing) {
        return null
    }
    val transformSize = asset.size ?: return null
    val clipAspect = transformSize.width.toFloat() / transformSize.height
    val projectAspect = aspectRatio.width.toFloat() / aspectRatio.height
    return if (clipAspect < projectAspect) {
        NormalizedScreenCoordinate(
            x = cropMode.scaleFactor * (clipAspect / projectAspect),
            y = cropMode.scaleFactor,
        )
    } else {
        NormalizedScreenCoordinate(
            x = cropMode.scaleFactor,
            y = cropMode.scaleFactor * (projectAspect / clipAspect),
        )
    }
}
