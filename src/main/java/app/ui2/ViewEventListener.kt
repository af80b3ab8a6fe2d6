/*
 * Adds one event handler to Lifecycle, taking a level, an animate flag, options and an origin.
 */
package app.ui2

import app.adjustment.AdjustmentsOptions
import graphics.gl.GLVec2
import graphics.gl.Lifecycle

interface ViewEventListener : Lifecycle{
    fun handleEvent(level: Int, animate: Boolean, scale: AdjustmentsOptions, canvasOrigin: GLVec2)
}
