/*
 * Attaches a texture as the first color attachment of the currently bound framebuffer, sizes the
 * viewport to it and clears its color.
 */
package gl

import android.opengl.GLES20
import graphics.gl.IntTripleSetter

class TextureRenderTarget : IntTripleSetter {
	override fun set(texture: Int, width: Int, height: Int) {
		// Uses mip level 0, and a framebuffer must already be bound.
		GLES20.glFramebufferTexture2D(
			GLES20.GL_FRAMEBUFFER,
			GLES20.GL_COLOR_ATTACHMENT0,
			GLES20.GL_TEXTURE_2D,
			texture,
			0)
		GLES20.glViewport(0, 0, width, height)
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
	}

	private companion object

}
