package app.geometry

import android.util.SizeF
import app.editor.model.Mask
import app.editor.model.ScreenCoordinate
import kotlin.math.hypot
import kotlin.math.min

/**
 * Centre of the mask in element pixels, measured from the element's centre with y pointing up.
 */
fun maskCenter(mask: Mask, elementWidth: Float, elementHeight: Float): ScreenCoordinate =
    ScreenCoordinate(mask.center.x * elementWidth, mask.center.y * elementHeight)

/**
 * Width and height of the mask shape in element pixels: the modifiers scale the element's shorter
 * side, and the mask scale applies on top.
 */
fun maskSize(mask: Mask, elementWidth: Float, elementHeight: Float): SizeF {
    val side = min(elementWidth, elementHeight) * mask.scale
    return SizeF(side * mask.widthModifier, side * mask.heightModifier)
}

/**
 * Length of the unbounded lines (line and mirror masks): the element's diagonal, so the lines
 * cross the whole element at any rotation.
 */
fun maskLength(mask: Mask, elementWidth: Float, elementHeight: Float): Float =
    hypot(elementWidth, elementHeight)
