package app.project

import android.graphics.Matrix
import android.util.SizeF
import app.editor.model.ElementCoordinate
import app.editor.model.Mask
import app.editor.model.MaskType
import app.editor.model.NormalizedScreenCoordinate
import com.meicam.sdk.NvsPosition2D
import com.meicam.sdk.NvsVideoResolution
import kotlin.math.hypot
import kotlin.math.min

// The geometry BaseVideoClip writes to the engine: clip translation, mask shape and engine points.

/**
 * The clip translation in frame pixels: the normalized position times the frame size, as the
 * caption position is read back (centre of the text box over the frame size).
 */
internal fun toTranslation(position: NormalizedScreenCoordinate, resolution: NvsVideoResolution): ElementCoordinate =
    ElementCoordinate(position.x * resolution.imageWidth, position.y * resolution.imageHeight)

/** The mask centre in canvas pixels, measured from the canvas centre. */
internal fun Mask.maskCenter(canvasWidth: Float, canvasHeight: Float): ElementCoordinate =
    ElementCoordinate(center.x * canvasWidth, center.y * canvasHeight)

/**
 * The mask's width and height in canvas pixels: the modifiers are fractions of the canvas's
 * shorter side (as InputAction.updateShapeStyle measures them), times the mask scale. The mirror
 * band runs across the whole canvas, so its height is the canvas diagonal.
 */
internal fun Mask.maskSize(canvasWidth: Float, canvasHeight: Float): SizeF {
    val side = min(canvasWidth, canvasHeight) * scale
    val height = if (type == MaskType.MIRROR) hypot(canvasWidth, canvasHeight) else side * heightModifier
    return SizeF(side * widthModifier, height)
}

/**
 * The length the line and mirror shapes use: the line reaches the canvas diagonal either side of
 * its centre, so it always crosses the whole canvas; the mirror band is the mask width wide.
 */
internal fun Mask.maskWidth(canvasWidth: Float, canvasHeight: Float): Float =
    if (type == MaskType.LINE) hypot(canvasWidth, canvasHeight) else maskSize(canvasWidth, canvasHeight).width

/** The point turned by [degrees] about [pivot]. */
internal fun ElementCoordinate.rotateAround(pivot: ElementCoordinate, degrees: Float): ElementCoordinate {
    val point = floatArrayOf(x, y)
    Matrix().apply { setRotate(degrees, pivot.x, pivot.y) }.mapPoints(point)
    return ElementCoordinate(point[0], point[1])
}

/** The point in the engine's normalized canvas units: x 50 on a 200 wide canvas gives 0.5. */
internal fun ElementCoordinate.toNvsPosition(canvasWidth: Float, canvasHeight: Float): NvsPosition2D =
    NvsPosition2D(2 * x / canvasWidth, 2 * y / canvasHeight)

internal fun List<ElementCoordinate>.toNvsPositions(canvasWidth: Float, canvasHeight: Float): List<NvsPosition2D> =
    map { it.toNvsPosition(canvasWidth, canvasHeight) }
