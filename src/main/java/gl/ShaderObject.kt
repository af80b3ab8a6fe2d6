/*
 * Compiles one shader from source text into a GL shader object. onInit creates and compiles it, id
 * returns it, and onCleanup deletes it.
 */
package gl

import android.opengl.GLES20
import graphics.gl.Shader
import graphics.gl.ShaderType

class ShaderObject(val source: String, override val type: ShaderType) :
	Shader {

	private var shaderId: Int = 0
	/**
	 * This throws while the id is zero, so onCleanup on an uninitialized shader throws as well.
	 */
	override val id: Int
		get() {
			if (shaderId == 0) throw IllegalStateException("Failed to get the ID: uninitialized shader")
			return shaderId
		}

	override fun onCleanup() {
		GLES20.glDeleteShader(id)
		shaderId = 0
	}

	override fun onInit() {
		if (shaderId != 0) {
			throw IllegalStateException("This shader is already initialized")
		}
		// Maps the shader type to GL's shader kind.
		val glType = when (type) {
			ShaderType.Vertex -> GLES20.GL_VERTEX_SHADER
			ShaderType.Fragment -> GLES20.GL_FRAGMENT_SHADER
		}
		val shader = GLES20.glCreateShader(glType)
		if (shader == 0) {
			throw IllegalStateException("Failed to create shader: returned id: $shader")
		}
		GLES20.glShaderSource(shader, source)
		GLES20.glCompileShader(shader)
		val details = IntArray(1)
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, details, 0)
		// On failure the log is read before the shader is deleted, and shaderId stays zero so
		// onInit can be retried.
		if (details[0] != GLES20.GL_TRUE) {
			val log = GLES20.glGetShaderInfoLog(shader)
			GLES20.glDeleteShader(shader)
			throw IllegalStateException("Failed to compile shader: $log")
		}
		shaderId = shader
	}

	private companion object

}
