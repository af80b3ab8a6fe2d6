/*
 * Builds a closed Path outlining a trim handle from size, trim direction, border width and corner
 * radius, caching the last result. The outline runs right along the top and curves into a slanted
 * right edge. It goes down to the bottom, back left, and curves into a slanted left edge that
 * returns to the start. offsetPoint finds where each curve meets its slanted edge.
 */
package app.timeline.clip

import android.graphics.Path
import androidx.annotation.Dimension
import androidx.collection.LruCache
import memo.MemoizedFunction5
import kotlin.math.pow
import kotlin.math.sqrt

class TrimHandlePathProvider {
    /**
     * Built through MemoizedFunction5 with an LruCache of size 1. Because a Path may be returned again for
     * equal arguments, callers should not modify it.
     */
    private val pathFunction: (Int, Int, Int, Int, Float) -> Path =
        MemoizedFunction5(LruCache(1), { widthArg: Any,
                        heightArg: Any,
                        trimDirectionArg: Any,
                        borderWidthArg: Any,
                        cornerRadiusArg: Any,
            ->
            val width = widthArg as Int
            // Like width, each argument arrives from the memoizer as Any and is cast back.
            val height = heightArg as Int
            val trimDirection = trimDirectionArg as Int
            val borderWidth = borderWidthArg as Int
            val cornerRadius = cornerRadiusArg as Float
            val path = Path()

            val w = width.toFloat()
            val h = height.toFloat()
            val cr = cornerRadius

            // The top edge stops one radius before x = w − borderWidth, which serves as the
            // control point of the top curve.
            val topShapeWidth = w - borderWidth - cr
            val bottomShapeWidth = w

            // Direction 0 starts the path at the origin; any other value starts it half a radius
            // to the right.
            val topRoundedCornerOffset = if (trimDirection == 0) 0f else cr / 2

            val topRoundedCornerP =
                offsetPoint(
                    startX = w - borderWidth,
                    startY = 0f,
                    endX = w,
                    endY = h,
                    newLength = cr,
                )

            // With a border, the bottom edge starts half a radius left of the right side; without
            // one it starts at w.
            val bottomRoundedCornerOffset = if (borderWidth != 0) w - cr / 2 else bottomShapeWidth

            // The trim direction value serves as the x of the bottom-left corner point.
            val midPoint = trimDirection.toFloat()
            val bottomRoundedCornerX = midPoint + cr

            val bottomRoundedCornerP =
                offsetPoint(
                    startX = midPoint,
                    startY = h,
                    endX = 0f,
                    endY = 0f,
                    newLength = cr,
                )

            path.fillType = Path.FillType.WINDING

            path.moveTo(topRoundedCornerOffset, 0f)
            path.lineTo(topShapeWidth, 0f)
            path.quadTo(topShapeWidth + cr, 0f, topRoundedCornerP.first, topRoundedCornerP.second)
            path.lineTo(bottomRoundedCornerOffset, h)
            path.lineTo(bottomRoundedCornerX, h)
            path.quadTo(
                bottomRoundedCornerX - cr,
                h,
                bottomRoundedCornerP.first,
                bottomRoundedCornerP.second,
            )
            path.lineTo(topRoundedCornerOffset, 0f)
            path.close()
            path
        }).let { memoized ->
            { width, height, trimDirection, borderWidth, cornerRadius ->
                memoized(width, height, trimDirection, borderWidth, cornerRadius) as Path
            }
        }

    /**
     * The existing note says a Path may be returned again when all five arguments match an earlier
     * call.
     */
    fun createPath(
        @Dimension width: Int,
        @Dimension height: Int,
        trimDirection: Int,
        @Dimension borderWidth: Int,
        cornerRadius: Float,
    ): Path = pathFunction(width, height, trimDirection, borderWidth, cornerRadius)

    // Point at distance newLength from the start point, in the direction of the end point
    private fun offsetPoint(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        newLength: Float,
    ): Pair<Float, Float> {
        val diffX = endX - startX
        val diffY = endY - startY
        // If start and end coincide, distance is 0 and the result is NaN.
        val distance = sqrt(diffX.pow(2) + diffY.pow(2))
        // Example: start (12, 0), end (20, 6) and newLength 5 give distance 10, ratio 0.5 and
        // result (16, 3).
        val relativeNewLength = newLength / distance
        val offsetX = startX + relativeNewLength * diffX
        val offsetY = startY + relativeNewLength * diffY
        return Pair(offsetX, offsetY)
    }
}
