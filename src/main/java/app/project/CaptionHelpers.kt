package app.project

import android.graphics.PointF
import app.editor.model.NormalizedScreenCoordinate
import com.meicam.sdk.NvsColor
import com.meicam.sdk.NvsVideoResolution
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Conversions between the model's values and the engine's for captions and clip backgrounds.
 */
internal object CaptionHelpers {

    /** An ARGB colour int as the engine's colour, each component from 0 to 1. */
    fun toNvsColor(color: Int): NvsColor = NvsColor(
        ((color shr 16) and 0xff) / 255f,
        ((color shr 8) and 0xff) / 255f,
        (color and 0xff) / 255f,
        ((color ushr 24) and 0xff) / 255f,
    )

    /** The engine's colour back as an ARGB colour int. */
    fun toColorInt(color: NvsColor): Int =
        ((color.a * 255).roundToInt() shl 24) or
            ((color.r * 255).roundToInt() shl 16) or
            ((color.g * 255).roundToInt() shl 8) or
            (color.b * 255).roundToInt()

    fun distance(first: PointF, second: PointF): Float = hypot(first.x - second.x, first.y - second.y)

    /**
     * The engine's font size back in the description's units: CaptionClip.applyDescription sets
     * fontSize / 99 * (shorter side - 25), so this is the inverse of that, rounded.
     */
    fun fontSizeToPixels(fontSize: Float, resolution: NvsVideoResolution): Int =
        (fontSize * 99 / (min(resolution.imageHeight, resolution.imageWidth) - 25f)).roundToInt()

    /**
     * A normalized position as a point in frame pixels, the inverse of CaptionClip.textPosition.
     */
    fun screenToPoint(position: NormalizedScreenCoordinate, resolution: NvsVideoResolution): PointF =
        PointF(position.x * resolution.imageWidth, position.y * resolution.imageHeight)
}
