/*
 * Uniform holding a 3x3 matrix as exactly nine floats, with the length checked at construction.
 * equals, hashCode and toString use the array contents, because the data class defaults treat
 * arrays by reference.
 */
package graphics.gl

import java.util.Arrays

data class GLMat3(val value: FloatArray) : UniformValue {

    init {
        require(value.size == MAT3_SIZE) { "Invalid matrix size: ${value.size}" }
    }

    override fun equals(other: Any?): Boolean = other is GLMat3 && Arrays.equals(other.value, value)

    override fun hashCode(): Int = Arrays.hashCode(value)

    override fun toString(): String = "GLMat3(value=${Arrays.toString(value)})"

    private companion object {
        private const val MAT3_SIZE = 9
    }
}
