/*
 * Float uniform value; being a data class, two instances are equal when they wrap the same value.
 */
package graphics.gl

data class GLFloat(val value: Float) : UniformValue
