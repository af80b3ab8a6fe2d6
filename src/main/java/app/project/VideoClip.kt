/*
 * A main-track clip built on an existing NvsVideoClip, carrying head and tail extensions. Trims
 * sent to the clip are pulled inward by half of each extension, scaled by speed, and the trim and
 * end getters add that back. Construction clamps the clip's current trims and sets background
 * rotation and blur on its property effect. applyDescription then updates trims, background and
 * audio fades.
 */
package app.project

import app.editor.model.MediaType
import org.koin.core.context.GlobalContext
import app.clip.MainVideoClipDescription
import app.clip.OutputMainVideoClipDescription
import app.editor.model.MediaFile.Media
import app.editor.model.VideoClip as ProjectVideoClip
import app.editor.model.VideoClip.Background
import app.veltatix.VeltatixContextWrapper
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoResolution
import kotlin.math.max
import kotlin.math.min

class VideoClip(
    clip: NvsVideoClip,
    nvsVideoResolution: NvsVideoResolution,
    mediaAsset: Media,
    contextWrapper: VeltatixContextWrapper =
        GlobalContext.get().get(),
    private var headExtension: Long = 0L,
    private var tailExtension: Long = 0L,
) : BaseVideoClip(clip, nvsVideoResolution, mediaAsset, contextWrapper),
    ProjectVideoClip {

    init {
        // The clip's own trims are never null, so both clamps return values and both changes run.
        clampTrimIn(clip.trimIn, headExtension)?.let { clip.changeTrimInPoint(it, true) }
        clampTrimOut(clip.trimOut, tailExtension)?.let { clip.changeTrimOutPoint(it, true) }
        clip.propertyAlvoMex.setBooleanVal("Enable Background Rotation", true)
        clip.propertyAlvoMex.setFloatVal("Background Blur Radius", 60.0)
    }

    fun applyDescription(
        description: MainVideoClipDescription,
        headExtension: Long,
        tailExtension: Long,
    ) {
        applyParams(description)
        description as MainVideoClipDescription.InputMainVideoClipDescriptionImpl
        val trimIn = clampTrimIn(description.trimInPointMicros, headExtension)
        val trimOut = clampTrimOut(description.trimOutPointMicros, tailExtension)
        // Change the trim out first when the new trim in would pass the current trim out
        if (trimIn != null && trimOut != null && clip.trimOut != trimOut && trimIn >= clip.trimOut) {
            clip.changeTrimOutPoint(trimOut, true)
            this.tailExtension = tailExtension
        }

        // The stored extensions change only when their trim actually changes, so a new extension
        // paired with an unchanged trim is not kept.
        if (trimIn != null && clip.trimIn != trimIn) {
            clip.changeTrimInPoint(trimIn, true)
            this.headExtension = headExtension
        }

        if (trimOut != null && clip.trimOut != trimOut) {
            clip.changeTrimOutPoint(trimOut, true)
            this.tailExtension = tailExtension
        }

        val background = description.background
        // Null and Blank both write the color -0x1000000, but only Blank selects "Blur". Null
        // selects "Color Solid", so backgroundStyle later reads it back as Solid with that color.
        val color =
            when (background) {
                Background.Blank, null -> CaptionHelpers.toNvsColor(-0x1000000)
                is Background.Solid -> CaptionHelpers.toNvsColor(background.color)
            }
        clip.propertyAlvoMex.setColorVal("Background Color", color)
        clip.propertyAlvoMex.setMenuVal(
            "Background Mode",
            if (background == Background.Blank) "Blur" else "Color Solid"
        )

        // The extension arguments act as a floor on each fade: 30% of the duration, capped at
        // 3,000,000, is raised to the extension. For example, extension 4,000,000 on a 5,000,000
        // clip gives 4,000,000.
        val duration = clip.outPoint - clip.inPoint
        clip.audioFadeInDuration =
            if (!audioSettings.isFadeInEnabled)
                0L
            else
                max(headExtension, min((duration * 0.3).toLong(), 3000000L))
        clip.audioFadeOutDuration =
            if (!audioSettings.isFadeOutEnabled)
                0L
            else
                max(tailExtension, min((duration * 0.3).toLong(), 3000000L))
    }

    override val outputDescription: OutputMainVideoClipDescription
        get() = OutputMainVideoClipDescription.OutputMainVideoClipDescriptionImpl(this)

    /**
     * Unlike trimStartMs, this subtracts half the extension with no speed scaling.
     */
    override val startMs: Long
        get() = clip.inPoint - headExtension / 2

    override val endMs: Long
        get() = clip.trimOut + scaleBySpeed(tailExtension)

    override val trimStartMs: Long
        get() = clip.trimIn - scaleBySpeed(headExtension)

    override val backgroundStyle: Background
        get() {
            val propertyAlvoMex = clip.propertyAlvoMex
            val color = propertyAlvoMex.getColorVal("Background Color")
            val type = propertyAlvoMex.getMenuVal("Background Mode")
            return if (type == "Blur")
                Background.Blank
            else
                Background.Solid(CaptionHelpers.toColorInt(color))
        }

    /**
     * The value is halved with integer division before the speed multiply, so 1,000,001 at speed
     * 1.5 becomes 500,000 and then 750,000.
     */
    private fun scaleBySpeed(value: Long) =
        (clip.speed * (value / 2)).toLong()

    /**
     * Adds the scaled extension, then caps the result at the current trim out for video and at
     * 100000000L for images or blanks. For example, trim in 2,000,000 with extension 1,000,000 at
     * speed 1 gives 2,500,000, which trimStartMs reads back as 2,000,000.
     */
    private fun clampTrimIn(trimIn: Long?, extension: Long): Long? =
        when (trimIn) {
            null -> null
            else -> min(
                scaleBySpeed(extension) + trimIn,
                when (clipType) {
                    MediaType.VIDEO -> clip.trimOut
                    MediaType.IMAGE, MediaType.BLANK -> 100000000L
                }
            )
        }

    /**
     * Subtracts the scaled extension and floors the result at 0, so 8,000,000 with extension
     * 1,000,000 at speed 1 gives 7,500,000.
     */
    private fun clampTrimOut(trimOut: Long?, extension: Long): Long? =
        when (trimOut) {
            null -> null
            else -> max(trimOut - scaleBySpeed(extension), 0L)
        }

    companion object
}
