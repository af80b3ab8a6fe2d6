/*
 * Default texture source for TextureCacheImpl; each create call returns a new GlTexture.
 */
package app.texturecache

import gl.GlTexture

object TextureFactory {
    fun create(): GlTexture = GlTexture()
}
