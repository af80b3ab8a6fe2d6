/*
 * Shows one caption as its own clip: init appends a transparent image clip to the given track,
 * attaches an NvsClipCaption spanning it, then routes the CaptionDescription through
 * applyDescription, which later edits also use. The getters read state back from the clip and
 * caption and undo the conversions applyDescription made: the prefixed font path, the pixel font
 * size, the negated rotation and the Nvs colors. Width and height are cached as fractions of the
 * frame and are remeasured only when text, font, size or scale change.
 */
package app.project

import android.graphics.PointF
import app.editor.model.Keyframed
import app.clip.CaptionDescription
import app.clip.OutputCaptionDescription
import app.clip.VisualOutputDescription
import app.editor.model.CaptionSource
import app.editor.model.Mask
import app.editor.model.NormalizedScreenCoordinate
import com.meicam.sdk.NvsClipCaption
import com.meicam.sdk.NvsVideoClip
import com.meicam.sdk.NvsVideoResolution
import com.meicam.sdk.NvsVideoTrack
import java.util.UUID
import kotlin.math.min

class CaptionClip(
    internal val nvsVideoTrack: NvsVideoTrack,
    private val resolution: NvsVideoResolution,
    description: CaptionDescription,
) : CaptionSource, Keyframed {

    private val clip: NvsVideoClip
    internal val nvsClipCaption: NvsClipCaption
    override val id: String
    /**
     * These hold fractions of the frame size, so a 540-pixel edge on a 1080-wide frame gives 0.5.
     * They stay zero until init measures them.
     */
    private var measuredWidth = 0f
    private var measuredHeight = 0f

    init {
        clip = nvsVideoTrack.appendClip(
            "assets:/transparent.png", 0L, description.durationOnTimelineMicros
        )

        nvsClipCaption = clip.addCaption(
            description.text, 0L, description.durationOnTimelineMicros, null
        )

        nvsClipCaption.setTextAlignment(1)
        nvsClipCaption.setBold(false)

        applyDescription(description)
        id = UUID.randomUUID().toString()

        // This measurement runs every time, because needsRefit inside applyDescription can be
        // false on this first pass.
        measuredWidth = measureWidth(nvsClipCaption.boundingRectangleVertices)
        measuredHeight = measureHeight(nvsClipCaption.boundingRectangleVertices)
    }

    /**
     * The edge from vertex 0 to vertex 1 of the bounding polygon is treated as the height and
     * divided by the frame height. measureWidth does the same with vertices 1 and 2 and the frame
     * width, so it needs at least three vertices.
     */
    private fun measureHeight(polygon: List<PointF>): Float =
        CaptionHelpers.distance(polygon[0], polygon[1]) / resolution.imageHeight

    private fun measureWidth(polygon: List<PointF>): Float =
        CaptionHelpers.distance(polygon[1], polygon[2]) / resolution.imageWidth

    override val backgroundColor: Int
        get() = CaptionHelpers.toColorInt(nvsClipCaption.backgroundColor)

    override val normalizedWidth: Float
        get() = measuredWidth

    override val normalizedHeight: Float
        get() = measuredHeight

    override val keyframes: VisualOutputDescription
        get() = OutputCaptionDescription.OutputCaptionDescriptionImpl(this)

    override val durationOnTimelineMicros: Long
        get() = clip.outPoint - clip.inPoint

    override val fontColor: Int
        get() = CaptionHelpers.toColorInt(nvsClipCaption.textColor)

    override val fontPath: String
        get() = nvsClipCaption.fontFilePath.removePrefix("assets:/")

    override val fontSize: Int
        get() = CaptionHelpers.fontSizeToPixels(nvsClipCaption.fontSize, resolution)

    override val timelineInPointMicros: Long
        get() = clip.inPoint

    override val captionStyle: Mask
        get() = Mask.DEFAULT

    override val position: NormalizedScreenCoordinate
        get() {
            // The text-box center is divided by the frame size and each axis is clamped to
            // -0.5..0.5. For example, a center x of 2000 on a 1080-wide frame gives 0.5.
            val bounding = nvsClipCaption.textBoundingRect
            val center = PointF(bounding.centerX(), bounding.centerY())
            val clampedX = (center.x / resolution.imageWidth).coerceIn(-0.5f, 0.5f)
            val clampedY = (center.y / resolution.imageHeight).coerceIn(-0.5f, 0.5f)
            return NormalizedScreenCoordinate(clampedX, clampedY)
        }

    /**
     * The sign flip made by applyDescription is undone here, so a rotation of 30 is stored as -30
     * and read back as 30.
     */
    override val rotation: Float
        get() = -nvsClipCaption.rotationZ

    override val scale: Float
        get() = nvsClipCaption.scaleX

    override val text: String
        get() = nvsClipCaption.text

    internal fun applyDescription(description: CaptionDescription) {
        // This is computed before any write and compares the caption's current state with the
        // description in the same units the getters use. A null font path on the caption counts as
        // a change.
        val needsRefit =
            nvsClipCaption.text != description.text
                    || nvsClipCaption.fontFilePath?.removePrefix("assets:/") != description.fontPath
                    || CaptionHelpers.fontSizeToPixels(nvsClipCaption.fontSize, resolution) != description.fontSize
                    || nvsClipCaption.scaleX != description.scale

        nvsClipCaption.text = description.text

        val newInPoint = description.inPointMicros
        val newDuration = description.durationOnTimelineMicros
        val newOutPoint = newInPoint + newDuration
        // Order the in/out changes so the in point never passes the out point
        if (newInPoint < clip.outPoint) {
            // With the current out point at 5,000,000, a new in point of 2,000,000 is set before
            // the out point. A new in point of 6,000,000 with duration 1,000,000 first sets the
            // out point to 7,000,000. Both calls address clip index 0 of nvsVideoTrack.
            nvsVideoTrack.changeInPoint(0, newInPoint)
            nvsVideoTrack.changeOutPoint(0, newOutPoint)
        } else {
            nvsVideoTrack.changeOutPoint(0, newOutPoint)
            nvsVideoTrack.changeInPoint(0, newInPoint)
        }
        nvsClipCaption.changeOutPoint(newDuration)

        val fontFile =
            if (description.fontPath.startsWith("assets:/")) {
                description.fontPath
            } else {
                "assets:/" + description.fontPath
            }
        // The font path is accepted with or without the "assets:/" prefix and never gets it twice.
        // The size that follows is fontSize / 99 × (shorter side − 25), so 33 on a 1920x1080 frame
        // gives 33 / 99 × 1055 ≈ 351.7.
        nvsClipCaption.setFontByFilePath(fontFile)
        // Scale the font size relative to the smaller side of the video
        nvsClipCaption.setFontSize(
            description.fontSize.toFloat() / 99 *
                    (min(resolution.imageHeight, resolution.imageWidth) - 25f)
        )

        val scale = description.scale.coerceIn(-1000f, 1000f)
        nvsClipCaption.scaleX = scale
        nvsClipCaption.scaleY = scale

        // Any other CaptionDescription implementation throws ClassCastException here, after text,
        // timing, font and scale have already been written.
        description as CaptionDescription.InputCaptionDescriptionImpl
        nvsClipCaption.rotationZ = -description.rotation

        // A null position leaves the translation unchanged. Otherwise the current offset between
        // the translation and the text-box center is added to the converted target. For example,
        // translation (10, 0) with center (40, 20) gives offset (-30, -20), so a target of (100,
        // 50) is set as (70, 30).
        val position = description.position
        if (position != null) {
            val translation = nvsClipCaption.captionTranslation
            val bounding = nvsClipCaption.textBoundingRect
            val oldCenter = PointF(bounding.centerX(), bounding.centerY())
            val old = PointF(translation.x - oldCenter.x, translation.y - oldCenter.y)
            val new = CaptionHelpers.screenToPoint(position, resolution)
            val new2 = PointF(new.x + old.x, new.y + old.y)
            nvsClipCaption.setCaptionTranslation(new2)
        }

        description.fontColor?.let {
            nvsClipCaption.textColor = CaptionHelpers.toNvsColor(it)
        }

        description.backgroundColor?.let {
            nvsClipCaption.backgroundColor = CaptionHelpers.toNvsColor(it)
        }

        if (needsRefit) {
            measuredWidth = measureWidth(nvsClipCaption.boundingRectangleVertices)
            measuredHeight = measureHeight(nvsClipCaption.boundingRectangleVertices)
        }
    }

    companion object
}
