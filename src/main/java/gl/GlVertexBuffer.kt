/*
 * Uploads a float buffer once into a GL array buffer and binds or unbinds that buffer for drawing.
 * onInit must run before bind, unbind or onCleanup, since each of those throws while the id is
 * zero.
 */
package gl

import android.opengl.GLES20
import graphics.gl.VertexArray
import java.nio.FloatBuffer

class GlVertexBuffer(val data: FloatBuffer) :
	VertexArray {

	private var bufferId = 0

	override fun unbind() {

		checkInitialized("Failed to unbind")
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
	}

	override fun bind() {

		checkInitialized("Failed to bind")
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId)
	}

	private fun checkInitialized(message: String) {
		if (bufferId == 0) {
			throw IllegalStateException("$message: vbo not initialized")
		}
	}

	override fun onCleanup() {
		checkInitialized("Failed to cleanup")
		GLES20.glDeleteBuffers(1, intArrayOf(bufferId), 0)
		bufferId = 0
	}

	override fun onInit() {
		if (bufferId == 0) {
			val arr = IntArray(1)
			GLES20.glGenBuffers(1, arr, 0)
			val ans = arr[0]
			if (ans > 0) {
				GLES20.glBindBuffer(
					GLES20.GL_ARRAY_BUFFER,
					ans
				)
				// The byte size is limit times four bytes per float, so the 16 floats of
				// ScreenQuad give 64 bytes; the count assumes the data starts at position 0.
				GLES20.glBufferData(
					GLES20.GL_ARRAY_BUFFER,
					data.limit() * 4,
					data,
					GLES20.GL_STATIC_DRAW
				)
				// The id is stored before unbind is called, because unbind's check would throw
				// while the id is still zero.
				bufferId = ans
				unbind()
			} else {
				throw IllegalStateException("Failed to init: generated buffer id: $ans")
			}
		} else {
			throw IllegalStateException("Failed to init: vbo already initialized")
		}
	}

	companion object
}
