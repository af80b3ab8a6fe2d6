/*
 * Hands out a FilterFramebufferRenderer per preset. All of them share a single lazily built
 * drawer, which is drawerFactory.get wrapped in SharedGLResourceImpl and DelegatingRenderer, and
 * the same textureCache.
 */
package app.filters

import app.editor.model.Preset
import app.preview.callback.TrackCallback
import app.render2.DelegatingRenderer
import app.alvomex.VideoRenderer
import filter.render.FilterFramebufferRenderer
import filtering.DrawerProvider
import filtering.PreviewSettings
import graphics.gl.IntTripleSetter
import render.gl.SharedGLResourceImpl

class FilterDrawerProvider(
    private val drawerFactory: PreviewSettings,
    private val configProvider: () -> IntTripleSetter,
    private val textureCache: TrackCallback
) : DrawerProvider {
    // One drawer, created on first use and shared by every renderer made here
    private val drawerLazy = lazy {
        SharedGLResourceImpl(drawerFactory::get)
            .let(::DelegatingRenderer)
    }

    override fun createDrawer(preset: Preset): VideoRenderer {
        // Unlike the drawer, the configuration is fetched anew for every renderer.
        val configuration = configProvider.invoke()
        return FilterFramebufferRenderer(
            drawerLazy.value,
            configuration,
            textureCache,
            preset
        )
    }
}
