package graphics.gl

/**
 * A value a shader uniform can be set to: GLInt, GLFloat, GLBool, GLVec2, GLVec3, GLMat3 or
 * GLMat4. Sealed, so a `when` over it can list every kind the GL calls handle.
 */
sealed interface UniformValue
