/*
 * Binds a texture to this object's target on a chosen texture unit.
 */
package gl

import android.opengl.GLES20
import graphics.gl.SizeSetter

class TextureBinder(val target: Int) :
	SizeSetter {

	companion object {
		val texture2d = TextureBinder(GLES20.GL_TEXTURE_2D)
	}
	override fun setSize(unit: Int, texture: Int) {
		// Units count from zero, so unit 2 selects GL_TEXTURE2.
		GLES20.glActiveTexture(unit + GLES20.GL_TEXTURE0)
		GLES20.glBindTexture(target, texture)

	}
}
