/*
 * Three-float vector uniform value that compares by its x, y and z components.
 */
package graphics.gl

data class GLVec3(val x: Float, val y: Float, val z: Float) : UniformValue
