package editor.state

import app.clip.MainVideoClipDescription
import app.clip.OverlayVideoClipDescription
import app.clip.TransitionDescription
import app.clip.VideoClipDescription2
import app.editor.model.VideoClip.Background
import app.editor.model.DuckText
import app.editor.model.Effect.LutEffect
import app.editor.model.Framing.FillFraming
import app.editor.model.Framing.FitFraming
import app.editor.model.Framing.FreehandFraming
import app.timeline.ops.parseBackgroundColor
import app.util3.argbToString
import app.util3.toSeconds
import snapshot.Snapshot

/**
 * Returns null when the clip has no transformation; otherwise the transformation picks the
 * snapshot type.
 */
fun toUiItem(q: VideoClipDescription2, transition: TransitionDescription): Snapshot? {
    // Both VIDEO and AUDIO clips share the "userFootage" lane label.
    val laneType = when (q.transformation) {
        null -> null
        DuckText.BLANK -> "blank"
        DuckText.VIDEO, DuckText.AUDIO -> "userFootage"
    }

    // Null when the clip has no framing, so the snapshot carries no crop type.
    val cropTypeName = q.framing?.let {
        when (it) {
            is FitFraming -> "fit screen"
            is FreehandFraming -> "freehand cropping"
            is FillFraming -> "fill screen"
        }
    }

    return when (q.transformation) {
        null -> null

        DuckText.VIDEO -> Snapshot.VideoSnapshot(
            q.id,
            laneType,
            q.asset.isMissing,
            q.audioSettings?.volume?.let { (it.leftChannelVolume + it.rightChannelVolume) / 2 },
            q.assetDurationMicros?.let { it.toSeconds() },
            q.audioSettings?.isFadeInEnabled ?: false,
            q.audioSettings?.isFadeOutEnabled ?: false,
            q.speed?.toFloat(),
            cropTypeName,
            false,
            null,
            null,
            null,
            q.asset.reversed,
            (q as? MainVideoClipDescription)?.background?.let { toLabel(it) },
            q.audioSettings?.isMuted,
            transition,
            (q as? OverlayVideoClipDescription)?.inPointMicros?.toSeconds(),
            q.filter as? LutEffect,
            q.keyframes
        )

        DuckText.BLANK -> Snapshot.BlankSnapshot(
            q.id,
            laneType,
            q.asset.isMissing,
            q.assetDurationMicros?.toSeconds(),
            cropTypeName,
            false,
            null,
            null,
            (q as? MainVideoClipDescription)?.background?.let { toLabel(it) },
            transition,
            (q as? OverlayVideoClipDescription)?.inPointMicros?.toSeconds(),
            (q as? MainVideoClipDescription)?.parseBackgroundColor()
        )

        // AUDIO clips map to an ImageSnapshot, with no audio fields.
        DuckText.AUDIO -> Snapshot.ImageSnapshot(
            q.id,
            laneType,
            q.asset.isMissing,
            q.assetDurationMicros?.toSeconds(),
            cropTypeName,
            false,
            null,
            null,
            (q as? MainVideoClipDescription)?.background?.let { toLabel(it) },
            transition,
            (q as? OverlayVideoClipDescription)?.inPointMicros?.toSeconds(),
            q.filter as? LutEffect,
            q.keyframes
        )
    }
}

/**
 * Solid backgrounds are labelled by their ARGB colour string.
 */
fun toLabel(background: Background): String {
    return when (background) {
        Background.Blank -> "blur"
        is Background.Solid -> argbToString(background.color)
    }
}
