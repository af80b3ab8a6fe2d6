/*
 * Vertex attribute that describes where its data lies in the bound array buffer and switches its
 * array on or off.
 */
package gl

import android.opengl.GLES20
import graphics.gl.VertexAttribute as Attribute
import graphics.gl.VertexArray.PointerDescription

class VertexAttribute(
	override val name: String,
	override val isRequired: Boolean = true
) : GlVariable(), Attribute {
	override fun bindPointer(pointer: PointerDescription) {
		if (isInitialized) {
			if (location != -1) {
				// The offset is a byte offset into the array buffer bound at the time of the call,
				// so GlVertexBuffer.bind must come first; an offset of 8 picks ScreenQuad's second
				// pair.
				GLES20.glVertexAttribPointer(
					location,
					pointer.size,
					pointer.type,
					pointer.normalized,
					pointer.stride,
					pointer.offset
				)
			}
		} else {
			throw IllegalStateException("The variable $name is not initialized")
		}
	}

	override fun getLocation(program: Int, name: String) = GLES20.glGetAttribLocation(program, name)

	override fun setEnabled(enabled: Boolean) {
		if (isInitialized) {
			// An absent optional attribute, with location -1, is skipped without error.
			if(location != -1){
			if (enabled) {
				GLES20.glEnableVertexAttribArray(location)
			} else {
				GLES20.glDisableVertexAttribArray(location)
			}}
		} else {
			throw IllegalStateException("The variable $name is not initialized")
		}
	}
}
