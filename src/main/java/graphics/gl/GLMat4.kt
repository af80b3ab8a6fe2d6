/*
 * Uniform holding a 4x4 matrix as exactly sixteen floats, with the length checked at construction.
 * Equality, hashing and toString use the array contents instead of array identity.
 */
package graphics.gl

import java.util.Arrays

data class GLMat4(val value: FloatArray) : UniformValue {

  init {
    require(value.size == MAT4_SIZE) { "Invalid matrix size: ${value.size}" }
  }

  override fun equals(other: Any?): Boolean = other is GLMat4 && Arrays.equals(other.value, value)

  override fun hashCode(): Int = Arrays.hashCode(value)

  override fun toString(): String = "GLMat4(value=${Arrays.toString(value)})"

  private companion object {
    private const val MAT4_SIZE = 16
  }
}
