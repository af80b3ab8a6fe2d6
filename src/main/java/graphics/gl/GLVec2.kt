/*
 * Two-float vector uniform value that compares by its x and y components.
 */
package graphics.gl

data class GLVec2(val x: Float, val y: Float) : UniformValue
