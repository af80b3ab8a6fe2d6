/*
 * Reference-counted cache of textures keyed by preset, with the map held per thread through
 * ThreadLocalMap. getPosition creates and loads a texture on first request and counts later ones.
 * remove undoes one request and cleans up at zero, so each getPosition needs one matching remove
 * on the same thread.
 */
package app.texturecache

import app.editor.model.Preset
import app.media.source.BitmapFetcher
import app.preview.callback.ThumbnailListener
import app.preview.callback.TrackCallback
import app.threadlocal.ThreadLocalProperty
import graphics.gl.Countable
import kotlinx.coroutines.runBlocking

class TextureCacheImpl(
    private val assetLoader: BitmapFetcher,
    private val textureBitmapLoader: ThumbnailListener,
    private val textureFactory: () -> Countable = TextureFactory::create
) : TrackCallback {
    private val textureCache: MutableMap<Preset?, SharedTexture> by ThreadLocalProperty(ThreadLocalMap())

    /**
     * On a miss, the call blocks while fetching the bitmap and throws if the fetch returns null.
     * It uploads the bitmap through the listener, recycles it, and stores the texture with one
     * user.
     */
    override fun getPosition(filterId: Preset?): Int {
        val t = textureCache[filterId]
        if (t !== null) {
            t.users++
            return t.texture.getCount()
        }
        val bitmap =
            runBlocking { assetLoader.fetchBitmap("filters/luts/${filterId?.name}.png")!! }
        val texture = textureFactory()
        texture.onInit()
        textureBitmapLoader.onThumbnailReady(texture.getCount(), bitmap)
        bitmap.recycle()
        val sharedTexture = SharedTexture(texture)
        textureCache[filterId] = sharedTexture
        return texture.getCount()
    }

    /**
     * Two requests followed by one remove leave the texture cached with one user; a second remove
     * cleans it up and evicts it. Removing an uncached preset throws IllegalStateException.
     */
    override fun remove(filterId: Preset?) {
        val t = textureCache[filterId]
        if (t === null) {
            error("Cannot release texture for $filterId. Not in cache.")
        } else {
            t.users--
            if (t.users == 0) {
                t.texture.onCleanup()
                textureCache.remove(filterId)
            }
        }
    }

    data class SharedTexture(
        val texture: Countable,
        var users: Int = 1
    )

    private companion object
}
