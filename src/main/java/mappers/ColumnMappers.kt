package mappers

import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.Mask
import app.editor.model.MediaFile
import app.editor.model.Transition
import app.project.entity.TransitionType
import columns.AdjustmentColumns
import columns.AudioAssetColumns
import columns.AudioSettingsColumns
import columns.FilterColumns
import columns.MaskColumns
import columns.MediaAssetColumns

/*
 * Model to stored-column mappings used when a project is saved; each is the inverse of the
 * column class's own mapping back to the model (toAudioSettings, toMediaAsset, toMask, toMap) and
 * of ProjectWithTimeline.buildTimeline.
 */

/** The volume is split into its two channel columns; the mute and fade flags copy across. */
fun AudioSettings.toAudioSettingsColumns(): AudioSettingsColumns =
    AudioSettingsColumns(
        leftChannelVolume = volume.leftChannelVolume,
        rightChannelVolume = volume.rightChannelVolume,
        isMuted = isMuted,
        isFadeInEnabled = isFadeInEnabled,
        isFadeOutEnabled = isFadeOutEnabled,
    )

/** reversedFilePath is stored as reversedPath; the asset duration is stored next to the asset. */
fun MediaFile.Media.toMediaAssetColumns(durationMicros: Long?): MediaAssetColumns =
    MediaAssetColumns(
        path = path,
        name = name,
        isReversed = isReversed,
        reversedPath = reversedFilePath,
        url = url,
        durationMicros = durationMicros,
        isBlank = isBlank,
    )

fun MediaFile.Audio.toAudioAssetColumns(durationMicros: Long?): AudioAssetColumns =
    AudioAssetColumns(
        path = path,
        name = name,
        audioType = audioType,
        audioSource = audioSource,
        isReversed = isReversed,
        reversedPath = reversedFilePath,
        url = url,
        durationMicros = durationMicros,
    )

/** Only a LUT effect is stored; NoEffect gives no filter row. */
fun Effect.toFilterColumns(): FilterColumns? = when (this) {
    is Effect.LutEffect -> FilterColumns(lutId, intensity)
    Effect.NoEffect -> null
}

fun Mask.toMaskColumns(): MaskColumns =
    MaskColumns(
        centerX = center.x,
        centerY = center.y,
        invert = invert,
        rotation = rotation,
        scale = scale,
        featherFactor = featherFactor,
        type = type,
        widthModifier = widthModifier,
        heightModifier = heightModifier,
        cornerRadiusRatio = cornerRadiusRatio,
    )

/** Columns follow ColorAdjustment's declaration order, as AdjustmentColumns.toMap reads them. */
fun Map<ColorAdjustment, Float>.toAdjustmentColumns(): AdjustmentColumns {
    val adjustments = ColorAdjustment.values()
    return AdjustmentColumns(
        exposure = this[adjustments[0]],
        contrast = this[adjustments[1]],
        saturation = this[adjustments[2]],
        sharpness = this[adjustments[3]],
        temperature = this[adjustments[4]],
        hue = this[adjustments[5]],
    )
}

/** The stored type of a transition; ProjectWithTimeline.buildTimeline maps it back. */
fun Transition.toTransitionType(): TransitionType = when (this) {
    Transition.Cut -> TransitionType.BLUR
    Transition.Fade -> TransitionType.BOUNCE
    Transition.Dissolve -> TransitionType.COLOR_DISTANCE
    is Transition.ColorFade -> TransitionType.COLOR_FADE
    Transition.Zoom -> TransitionType.CROSS_FADE
    Transition.Spin -> TransitionType.CROSS_ZOOM
    Transition.Flip -> TransitionType.DOOM_SCREEN
    Transition.Slide -> TransitionType.DREAMY
    Transition.Iris -> TransitionType.FLYEYE
    Transition.Blur -> TransitionType.GLITCH_DISPLACE
    Transition.Pixelate -> TransitionType.GLITCH_MEMORIES
    Transition.Shake -> TransitionType.GLITCH_WAVES
    Transition.Bounce -> TransitionType.INK
    Transition.Flash -> TransitionType.MORPH
    Transition.Glitch -> TransitionType.MOSAIC
    Transition.Reveal -> TransitionType.MULTIPLY
    Transition.Stretch -> TransitionType.PIXELIZE
    is Transition.Push -> TransitionType.PUSH
    Transition.Tilt -> TransitionType.RANDOM_SQUARES
    Transition.Swirl -> TransitionType.RIPPLE
    is Transition.ScaleFade -> TransitionType.SCALE_FADE
    Transition.Bloom -> TransitionType.SLICE_SQUARES
    Transition.Twist -> TransitionType.SLICE_VERTICAL
    Transition.Squeeze -> TransitionType.SQUEEZE
    Transition.Ripple -> TransitionType.STEREO_VIEWER
    is Transition.Warp -> TransitionType.WARP
    Transition.Shutter -> TransitionType.WINDOW_BLINDS
    is Transition.Wipe -> TransitionType.WIPE
    Transition.Smear -> TransitionType.ZOOM
}
