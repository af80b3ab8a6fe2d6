/*
 * Uniform that uploads a typed value to its location and skips the GL call when the value equals
 * the last one sent.
 */
package gl

import android.opengl.GLES20
import graphics.gl.GLBool
import graphics.gl.GLFloat
import graphics.gl.GLInt
import graphics.gl.GLMat3
import graphics.gl.GLMat4
import graphics.gl.GLVec2
import graphics.gl.GLVec3
import graphics.gl.UniformValue
import graphics.gl.ValueConsumer

class UniformVariable(
	override val name: String,
	override val isRequired: Boolean = true
) : GlVariable(), ValueConsumer<UniformValue> {
	/**
	 * Holds the last value uploaded; it is compared with equals to skip repeats.
	 */
	var value: UniformValue? = null
	override fun getLocation(program: Int, name: String) =
		GLES20.glGetUniformLocation(program, name)

	override fun bind() {
		super.bind()
		// Clearing the cache makes the first value after re-activation upload, since a new program
		// starts without it.
		value = null
	}

	override fun consume(reader: UniformValue) {

		if (isInitialized) {
			// A location of -1 belongs to an optional uniform absent from the program, so the
			// value is dropped and not cached.
			if (location != -1) {
				if (value != reader) {
					when (reader) {
						is GLInt -> GLES20.glUniform1i(location, reader.value)
						is GLFloat -> GLES20.glUniform1f(location, reader.value)
						is GLBool -> GLES20.glUniform1i(location, if (reader.value) 1 else 0)
						is GLVec2 -> GLES20.glUniform2f(location, reader.x, reader.y)
						is GLVec3 -> GLES20.glUniform3f(location, reader.x, reader.y, reader.z)
						is GLMat3 -> GLES20.glUniformMatrix3fv(
							location,
							1,
							false,
							reader.value,
							0
						)
						is GLMat4 -> GLES20.glUniformMatrix4fv(
							location, 1, false, reader.value, 0
						)
					}
					value = reader
				}
			}
		} else {
			throw IllegalStateException("The variable $name is not initialized")
		}
	}
}
