/*
 * Turns a clip description and its optional transition into the Snapshot subtype that matches the
 * clip's media type. Microsecond times are converted with the aliased microsToSeconds, and framing
 * and background become text labels. Fields held only by main clips, such as background, or only
 * by overlay clips, such as the in point, are read through safe casts and become null for the
 * other kind. Asset duration is non-null only for the two input description implementations. A
 * clip with no type gives no snapshot.
 */
package editor.state

import app.clip.MainVideoClipDescription
import app.clip.OverlayVideoClipDescription
import app.clip.TransitionDescription
import app.clip.VideoClipDescription
import app.editor.model.VideoClip.Background
import app.editor.model.MediaType
import app.editor.model.Effect.LutEffect
import app.editor.model.Framing.FillFraming
import app.editor.model.Framing.FitFraming
import app.editor.model.Framing.FreehandFraming
import app.timeline.ops.parseBackgroundColor
import app.util3.CommonUtils.Companion.argbToString
import app.util3.CommonUtils.Companion.microsToSeconds as toSeconds
import snapshot.Snapshot

fun toUiItem(q: VideoClipDescription, transition: TransitionDescription?): Snapshot? {
    // Both VIDEO and IMAGE clips share the "userFootage" lane label.
    val laneType = when (q.type) {
        // A null type gives a null label, and the return below also yields null for it.
        null -> null
        MediaType.BLANK -> "blank"
        MediaType.VIDEO, MediaType.IMAGE -> "userFootage"
    }

    // A null cropMode leaves the label null. This when must name every framing subtype, so adding
    // one requires a label here.
    val cropTypeName = q.cropMode?.let {
        when (it) {
            is FitFraming -> "fit screen"
            is FreehandFraming -> "freehand cropping"
            is FillFraming -> "fill screen"
        }
    }

    // This when must cover every MediaType value, so a new media type will not compile until both
    // this when and laneType handle it. Arguments are positional, so their order must follow each
    // Snapshot constructor.
    return when (q.type) {
        null -> null

        // Volume is the sum of the two channel volumes halved, so left 2 and right 4 give 3.
        // Missing audio settings give null volume and mute, while the fade flags fall back to
        // false. Filters other than LutEffect become null.
        MediaType.VIDEO -> Snapshot.VideoSnapshot(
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
            q.asset.isReversed,
            (q as? MainVideoClipDescription)?.background?.let { toLabel(it) },
            q.audioSettings?.isMuted,
            transition,
            (q as? OverlayVideoClipDescription)?.inPointMicros?.toSeconds(),
            q.filter as? LutEffect,
            q.adjustments
        )

        // Blank clips also get a parsed background colour, but only when q is a main clip. Overlay
        // blanks get null there, as they do for the background label.
        MediaType.BLANK -> Snapshot.BlankSnapshot(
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

        // IMAGE clips map to an ImageSnapshot, with no audio fields.
        MediaType.IMAGE -> Snapshot.ImageSnapshot(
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
            q.adjustments
        )
    }
}

/**
 * The Blank case always yields the fixed text "blur", and a solid background yields its colour as
 * formatted by argbToString.
 */
fun toLabel(background: Background): String {
    return when (background) {
        Background.Blank -> "blur"
        is Background.Solid -> argbToString(background.color)
    }
}

/**
 * The duration of the clip's whole asset, which only the input clip descriptions carry.
 */
private val VideoClipDescription.assetDurationMicros: Long?
    get() = when (this) {
        is MainVideoClipDescription.InputMainVideoClipDescriptionImpl -> assetDurationMicros
        is OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl -> assetDurationMicros
        else -> null
    }
