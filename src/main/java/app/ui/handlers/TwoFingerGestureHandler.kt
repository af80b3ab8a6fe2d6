/*
 * Turns raw touch events from one or two fingers into incremental transforms. onTouchEvent records
 * pointer ids on down events. On each move it compares the current pointer positions with the ones
 * saved at the previous event. It then reports the shift of the centre, the ratio of finger spans
 * and the change of angle to the TransformListener. The saved points are replaced after every
 * report, so each report is a change since the last event, not since the gesture began.
 */
package app.ui.handlers

import android.graphics.PointF
import android.view.MotionEvent
import app.editor.model.ScreenCoordinate
import app.util2.distance
import app.util2.getPointerPosition
import kotlin.math.atan2

internal class TwoFingerGestureHandler(private val listener: TransformListener) {

    /**
     * The pointer tracked as primary; when the first finger lifts, the second finger takes over
     * this role.
     */
    internal var firstPointerId: Int? = null
    private var secondPointerId: Int? = null
    private var previousFirstPoint: PointF? = null
    private var previousSecondPoint: PointF? = null

    /**
     * Returns true for every action except a move with no saved or current primary point, so the
     * caller keeps receiving the rest of the gesture.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture starts with the pointer at index 0 as the primary pointer.
                firstPointerId = event.getPointerId(0)
                previousFirstPoint = getPointerPosition(event, firstPointerId)
                true
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // actionIndex is the index of the finger that just went down; both points are
                // saved again so the next move measures from this moment and not from an older
                // position.
                secondPointerId = event.getPointerId(event.actionIndex)
                previousFirstPoint = getPointerPosition(event, firstPointerId)
                previousSecondPoint = getPointerPosition(event, secondPointerId)
                true
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // When the primary finger lifts, the second finger is promoted and its current
                // position becomes the reference, so the remaining finger causes no jump in
                // translation.
                if (event.getPointerId(event.actionIndex) == firstPointerId) {
                    firstPointerId = secondPointerId
                    previousFirstPoint = getPointerPosition(event, firstPointerId)
                }
                secondPointerId = null
                true
            }

            // Lifting the last finger clears both pointer ids; the saved points are left as they
            // are.
            MotionEvent.ACTION_UP -> {
                firstPointerId = null
                secondPointerId = null
                true
            }

            MotionEvent.ACTION_MOVE -> {
                // With no saved primary point there is nothing to measure against, so the move is
                // reported as not handled.
                val prevFirstPoint = previousFirstPoint ?: return false

                val prevSecondPoint = previousSecondPoint

                // Calculate the new position delta as well as scale and rotation
                // The new touch points
                val firstPoint = getPointerPosition(event, firstPointerId) ?: return false
                // If this is null, or there is no saved second point, scale stays 1 and rotation
                // stays 0, and only translation is computed.
                val secondPoint = getPointerPosition(event, secondPointerId)

                var rotation = 0.0f
                var scale = 1.0f
                if (prevSecondPoint != null && secondPoint != null) {
                    val prevDir = atan2(
                        (prevFirstPoint.y - prevSecondPoint.y).toDouble(),
                        (prevFirstPoint.x - prevSecondPoint.x).toDouble()
                    )
                        .toFloat()

                    val dir = atan2(
                        (firstPoint.y - secondPoint.y).toDouble(),
                        (firstPoint.x - secondPoint.x).toDouble()
                    )
                        .toFloat()

                    val rotationDelta = dir - prevDir
                    // Kotlin's % keeps the sign, so a negative change is shifted into 0..360; e.g.
                    // -10 degrees gives -10 % 360 = -10, and adding 360 gives 350.
                    var degrees = Math.toDegrees(rotationDelta.toDouble())
                        .toFloat() % 360.0f
                    if (degrees < 0) {
                        degrees += 360f
                    }
                    rotation = degrees

                    // Scale
                    val prevSpan = distance(prevFirstPoint, prevSecondPoint)
                    // The span is floored at 1 so that fingers nearly touching cannot give a
                    // division by zero; e.g. a previous span of 100 and a new span of 120 give a
                    // scale of 1.2.
                    val clampedPrevSpan = prevSpan.coerceAtLeast(1.0f)

                    val newSpan = distance(firstPoint, secondPoint)
                    scale = newSpan / clampedPrevSpan
                }

                // Calculate the translation
                val prevCenterX: Float
                val prevCenterY: Float
                val newCenterX: Float
                val newCenterY: Float
                // With two fingers, translation follows their midpoint, so a symmetric pinch does
                // not move the content.
                if (prevSecondPoint != null && secondPoint != null) {
                    prevCenterX = (prevFirstPoint.x + prevSecondPoint.x) / 2f
                    prevCenterY = (prevFirstPoint.y + prevSecondPoint.y) / 2f
                    newCenterX = (firstPoint.x + secondPoint.x) / 2f
                    newCenterY = (firstPoint.y + secondPoint.y) / 2f
                } else {
                    // With one finger, the primary point alone drives translation.
                    prevCenterX = prevFirstPoint.x
                    prevCenterY = prevFirstPoint.y
                    newCenterX = firstPoint.x
                    newCenterY = firstPoint.y
                }
                val translationX = newCenterX - prevCenterX
                // Y is negated, so finger motion up the screen, which lowers screen y, gives a
                // positive translation.
                val translationY = -(newCenterY - prevCenterY)

                val translation = ScreenCoordinate(translationX, translationY)
                listener.onTransform(translation, scale, rotation)

                // The saved points are replaced only after reporting, so the next move measures
                // only the change since this event.
                previousFirstPoint = firstPoint
                previousSecondPoint = secondPoint
                true
            }

            // A cancel clears both pointer ids in the same way as lifting the last finger.
            MotionEvent.ACTION_CANCEL -> {
                firstPointerId = null
                secondPointerId = null
                true
            }

            else -> true
        }
    }
}
