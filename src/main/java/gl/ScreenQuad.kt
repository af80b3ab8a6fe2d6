/*
 * Supplies a four-vertex quad and its layout, where each vertex holds two position floats followed
 * by two texture-coordinate floats.
 */
package gl

import android.opengl.GLES20
import graphics.gl.BufferProvider
import graphics.gl.VertexArray.DataDescription
import graphics.gl.VertexArray.PointerDescription
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

@Suppress("DEPRECATION")
class ScreenQuad : BufferProvider {
	override val buffer: FloatBuffer
		get() {
			val vertices = vertices
			// Each read allocates a new direct buffer of four bytes per float. Native byte order
			// matches what GL reads, and rewinding to 0 exposes the whole array.
			val bb = ByteBuffer.allocateDirect(vertices.size * 4)
			bb.order(ByteOrder.nativeOrder())
			val fb = bb.asFloatBuffer()
			fb.put(vertices)
			fb.position(0)
			return fb
		}
	override val dataDescription: DataDescription
		get() = layout

	companion object {

		/**
		 * Positions span -1 to +1 and coordinates span 0 to 1, listed in order around the quad
		 * starting at (-1, -1).
		 */
		@Deprecated("use different geometry")
		val vertices = floatArrayOf(
			-1f, -1f, 0f, 0f,
			+1f, -1f, 1f, 0f,
			+1f, +1f, 1f, 1f,
			-1f, +1f, 0f, 1f

		)

		/**
		 * Both pointers use a stride of 16 bytes, which covers four floats; the second pair starts
		 * 8 bytes into each vertex.
		 */
		@Deprecated("use other type")
		val layout = DataDescription(
			PointerDescription(2, GLES20.GL_FLOAT, false, 4 * 4, 0),
			PointerDescription(2, GLES20.GL_FLOAT, false, 4 * 4, 2 * 4)
			, 4
		)
	}
}
