package app.util2

import android.graphics.PointF
import android.view.MotionEvent
import kotlin.math.hypot

/**
 * Position of the pointer with this id in the event, or null when the id is null or the pointer
 * is not part of the event.
 */
fun getPointerPosition(event: MotionEvent, pointerId: Int?): PointF? {
    if (pointerId == null) return null
    val index = event.findPointerIndex(pointerId)
    if (index < 0) return null
    return PointF(event.getX(index), event.getY(index))
}

/**
 * Straight-line distance between two points.
 */
fun distance(first: PointF, second: PointF): Float = hypot(first.x - second.x, first.y - second.y)
