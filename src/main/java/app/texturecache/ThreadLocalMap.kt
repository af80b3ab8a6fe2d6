/*
 * ThreadLocal that lazily gives each thread its own empty preset-to-texture map.
 */
package app.texturecache

import app.editor.model.Preset

class ThreadLocalMap : ThreadLocal<MutableMap<Preset?, TextureCacheImpl.SharedTexture>>() {
    override fun initialValue(): MutableMap<Preset?, TextureCacheImpl.SharedTexture> = mutableMapOf()
}
