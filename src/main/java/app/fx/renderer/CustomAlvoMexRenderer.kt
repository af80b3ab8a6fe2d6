/*
 * Adapts a color-adjustment drawer to a video effect render callback. applyAdjustments turns the
 * adjustment map into drawing params kept in a field. Each onRender passes the output texture and
 * size to the framebuffer adapter, then draws the input texture with the latest params.
 */
package app.fx.renderer

import app.adjustment.AdjustmentsMapper
import app.adjustment.AdjustmentsRenderer
import app.editor.model.ColorAdjustment
import app.ui2.ViewEventListener
import com.meicam.sdk.NvsCustomVideoFx
import graphics.gl.GLVec2
import graphics.gl.IntTripleSetter

class CustomAlvoMexRenderer(
    private val drawer: ViewEventListener,
    private val framebufferAdapter: IntTripleSetter,
    private val paramsConverter: AdjustmentsMapper,
) : AdjustmentsRenderer {
    /**
     * Built from an empty map, so a frame rendered before any applyAdjustments call still has
     * params.
     */
    private var params = paramsConverter.buildOptions(emptyMap())

    override fun applyAdjustments(adjustments: Map<ColorAdjustment, Float>) {
        params = paramsConverter.buildOptions(adjustments)
    }

    override fun onCleanup() = drawer.onCleanup()

    override fun onInit() = drawer.onInit()

    override fun onPreloadResources(): Unit = Unit

    override fun onRender(context: NvsCustomVideoFx.RenderContext) {
        val out = context.outputVideoFrame
        val input = context.inputVideoFrame

        framebufferAdapter.set(out.texId, out.width, out.height)
        drawer.handleEvent(
            input.texId,
            input.isUpsideDownTexture,
            params,
            GLVec2(1f / input.width, 1f / input.height),
        )
    }
}
