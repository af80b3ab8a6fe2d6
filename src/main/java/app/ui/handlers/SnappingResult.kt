/*
 * Pairs a snap distance in microseconds with a haptics flag; NO_SNAP is zero with no haptics.
 */
package app.ui.handlers

internal data class SnappingResult(
    val distanceToSnapMicros: Double,
    val shouldPerformHaptics: Boolean
) {
    companion object {
        val NO_SNAP = SnappingResult(0.0, false)
    }
}
