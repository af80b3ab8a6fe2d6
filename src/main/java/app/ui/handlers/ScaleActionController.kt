/*
 * Holds a listener, the mutable pinch state (last distance and whether scaling is active) and
 * shared constants.
 */
package app.ui.handlers

internal class ScaleActionController(@JvmField val listener: ScaleActionListener) {

    @JvmField
    var lastDistance: Float? = null
    @JvmField
    var scaling: Boolean = false

    companion object {
        @JvmField
        val FINISHED = ScaleAction(1.0f, false)
        @JvmField
        val IGNORED_RANGE = 0.98..1.02
    }
}
