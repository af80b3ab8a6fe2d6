/*
 * Wraps an overlay clip on its own Nvs track. Construction appends the description's asset to that
 * track, passes the new clip to BaseVideoClip, then runs applyDescription to set placement, trims
 * and audio fades. applyDescription calls applyParams first, falls back to the clip's current
 * values for null fields, and orders the track in/out changes by the direction of the move.
 */
package app.project

import org.koin.core.context.GlobalContext
import app.clip.OverlayVideoClipDescription
import app.clip.VideoClipDescription
import app.clip.VisualOutputDescription
import app.editor.action.MediaUtils
import app.editor.model.Framing.FreehandFraming
import app.editor.model.ProjectAssetSource
import app.veltatix.VeltatixContextWrapper
import com.meicam.sdk.NvsVideoResolution
import com.meicam.sdk.NvsVideoTrack
import kotlin.math.max
import kotlin.math.min

/**
 * If description is another OverlayVideoClipDescription type, the cast throws before any clip is
 * appended. When no contextWrapper is passed, Koin's GlobalContext must already be started.
 */
class TrackClip(
    internal val track: NvsVideoTrack,
    resolution: NvsVideoResolution,
    description: OverlayVideoClipDescription,
    contextWrapper: VeltatixContextWrapper =
        GlobalContext.get().get(),
) : BaseVideoClip(
    /* clip = */ MediaUtils.appendAssetClip(
        track,
        (description as OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl).asset,
    ),
    /* resolution = */ resolution,
    /* mediaAsset = */ (description as OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl).asset,
    /* contextWrapper = */ contextWrapper,
),
    ProjectAssetSource {

    init {
        applyDescription(description)
    }

    override val keyframes: VisualOutputDescription
        get() = VideoClipDescription.OverlayVideoClipDescriptionImpl(
            id, asset, durationMs, startMs, trimStartMs, endMs, speed, audioSettings, clipType, cropMode,
            isFlippedHorizontally, isFlippedVertically, filter, mask, adjustments, this,
        )

    override val startMs: Long
        get() = clip.inPoint

    override val endMs: Long
        get() = clip.trimOut

    override val trimStartMs: Long
        get() = clip.trimIn

    /**
     * Falls back to a new default FreehandFraming when transform is null or any other framing.
     */
    override val cropMode: FreehandFraming
        get() = transform as? FreehandFraming ?: FreehandFraming()

    val duration: Long
        get() = clip.outPoint - clip.inPoint

    fun applyDescription(description: OverlayVideoClipDescription) {
        applyParams(description)
        description as OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl
        val inPoint = description.inPointMicros ?: clip.inPoint
        val trimIn = description.trimInPointMicros ?: clip.trimIn
        // The timeline length is the trimmed source length divided by speed, so trims of 1,000,000
        // to 5,000,000 at speed 2 give 2,000,000.
        val duration = (((description.trimOutPointMicros ?: clip.trimOut) - trimIn) / clip.speed).toLong()
        // A later start sets the out point first. An earlier start first shifts the trim by the
        // move's source-time length (1,000,000 earlier at speed 2 is 2,000,000), then sets the in
        // and out points.
        if (inPoint > clip.inPoint) {
            val outPoint = duration + inPoint
            if (outPoint != clip.outPoint) {
                track.changeOutPoint(0, outPoint)
            }
            if (inPoint != clip.inPoint) {
                track.changeInPoint(0, inPoint)
            }
        } else {
            val inPointDelta = ((clip.inPoint - inPoint) * clip.speed).toLong()
            if (inPointDelta != 0L) {
                clip.moveTrimPoint(inPointDelta)
            }
            if (inPoint != clip.inPoint) {
                track.changeInPoint(0, inPoint)
            }
            val outPoint = inPoint + duration
            if (outPoint != clip.outPoint) {
                track.changeOutPoint(0, outPoint)
            }
        }
        // clip.trimIn is read again after the moves above, so any trim shift they caused is
        // counted.
        val trimDelta = trimIn - clip.trimIn
        if (trimDelta != 0L) {
            clip.moveTrimPoint(trimDelta)
        }
        // this.duration names the property, since the local duration shadows it. Each fade is 30%
        // of it capped at 3,000,000, so 5,000,000 gives 1,500,000.
        clip.audioFadeInDuration =
            if (!audioSettings.isFadeInEnabled) 0L
            else max(0L, min((this.duration * 0.3).toLong(), 3000000L))
        clip.audioFadeOutDuration =
            if (!audioSettings.isFadeOutEnabled) 0L
            else max(0L, min((this.duration * 0.3).toLong(), 3000000L))
    }
}
