/*
 * Int uniform value; being a data class, two instances are equal when they wrap the same value.
 */
package graphics.gl

data class GLInt(val value: Int) : UniformValue
