/*
 * Owns one GL texture name through an init and cleanup cycle: onInit generates the name, getCount
 * hands it out, and onCleanup deletes it, with zero marking the unset state. Nothing here binds
 * the texture or uploads pixels.
 */
package gl

import android.opengl.GLES20
import graphics.gl.Countable

/**
 *   This class is primitive; all it can do is to provide resource management.
 */
@Suppress("unused")
class GlTexture : Countable {
	var textureId = 0

	/**
	 * glGenTextures never hands out zero as a texture name, so zero can serve as the unset marker.
	 */
	val isInitialized get() = textureId != 0
	override fun getCount(): Int {
		if (isInitialized) {
			return textureId
		}
		throw IllegalStateException("Failed to get the ID: uninitialized texture")
	}

	override fun onCleanup() {
		if (isInitialized) {
			GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
			// Resetting to zero lets onInit run again afterward.
			textureId = 0
		} else throw IllegalStateException("This texture is not initialized")
	}

	override fun onInit() {
		if (isInitialized) {
			throw IllegalStateException("This texture is already initialized")
		} else {
			val textures = IntArray(1)
			GLES20.glGenTextures(1, textures, 0)
			val tex = textures[0]
			if (tex != 0) {
				textureId = tex
			} else {
				throw IllegalStateException("Failed to create texture: returned id $tex")
			}
		}
	}
}
