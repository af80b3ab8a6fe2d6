/*
 * Connects a filter drawer to the video renderer lifecycle. On init and cleanup it forwards the
 * call to the drawer and takes or releases a texture id in the cache under cacheKey. Each render
 * points the framebuffer adapter at the output frame, then has the drawer draw from the input
 * texture at the current intensity. onInit must run before onRender, or textureId keeps its
 * initial 0.
 */
package filter.render

import app.editor.model.Preset
import app.playback2.PlayerStateListener
import app.preview.callback.TrackCallback
import app.alvomex.VideoRenderer
import com.meicam.sdk.NvsCustomVideoFx
import graphics.gl.IntTripleSetter

class FilterFramebufferRenderer(
    private val filterDrawer: PlayerStateListener,
    private val framebufferAdapter: IntTripleSetter,
    private val textureCache: TrackCallback,
    private val cacheKey: Preset?
) : VideoRenderer {

    private var intensity = 1f
    private var textureId = 0

    override fun setIntensity(progress: Float) {
        // Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        intensity = progress.coerceIn(0f, 1f)
    }

    override fun onCleanup() {
        filterDrawer.onCleanup()

        textureCache.remove(cacheKey)
    }

    override fun onInit() {
        filterDrawer.onInit()

        textureId = textureCache.getPosition(cacheKey)
    }

    override fun onPreloadResources() = Unit

    override fun onRender(context: NvsCustomVideoFx.RenderContext) {
        val inputTextureId = context.inputVideoFrame.texId
        // The input frame's upside-down flag is passed on unchanged as the drawer's third
        // argument.
        val inputIsYUV = context.inputVideoFrame.isUpsideDownTexture

        // The output texture and its size go to the adapter before the drawer call below.
        framebufferAdapter.set(
            context.outputVideoFrame.texId,
            context.outputVideoFrame.width,
            context.outputVideoFrame.height
        )

        filterDrawer.onPositionChanged(
            textureId,
            inputTextureId,
            inputIsYUV,
            intensity
        )
    }
}
