/*
 * Bridges NvsCustomVideoTransition's renderer callbacks to a TransformListener, which does the
 * drawing. Init and cleanup are passed straight through. Each render reads both input textures and
 * their upside-down flags, hands the output frame's texture id and size to the IntTripleSetter,
 * then asks the listener to composite at the frame's progress and the output aspect ratio.
 */
package transition

import com.meicam.sdk.NvsCustomVideoTransition
import editor.preview.TransformListener
import graphics.gl.IntTripleSetter
import org.koin.core.component.KoinComponent

/**
 * Implementation can be used to create a custom transition.
 */
class CustomTransitionRenderer(
    private val transitionDrawer: TransformListener,
    private val framebufferAdapter: IntTripleSetter
) : NvsCustomVideoTransition.Renderer {
    override fun onCleanup() {
        transitionDrawer.onCleanup()
    }

    override fun onInit() {
        transitionDrawer.onInit()
    }

    override fun onPreloadResources() {
    }

    /**
     * Take the two textures from the outgoing clip and the incoming clip and transform
     * / composite them together into the output frame.
     */
    override fun onRender(renderContext: NvsCustomVideoTransition.RenderContext) {
        val outgoingTexId = renderContext.outGoingVideoFrame.texId
        val incomingTexId = renderContext.comingInVideoFrame.texId
        val outgoingVideoFrameIsUpsideDown = renderContext.outGoingVideoFrame.isUpsideDownTexture
        val incomingVideoFrameIsUpsideDown = renderContext.comingInVideoFrame.isUpsideDownTexture

        val outputTexId = renderContext.outputVideoFrame.texId
        val outputWidth = renderContext.outputVideoFrame.width
        val outputHeight = renderContext.outputVideoFrame.height
        // This runs before applyTransform, so the drawing step already has the output texture and
        // its size when it composites.
        framebufferAdapter.set(outputTexId, outputWidth, outputHeight)

        val progress = renderContext.progress
        // Width over height as floats, e.g. 1920 × 1080 gives about 1.778, letting the drawer
        // correct for non-square output.
        val surfaceAspectRatio = outputWidth.toFloat() / outputHeight.toFloat()
        transitionDrawer.applyTransform(
            outgoingTexId,
            incomingTexId,
            outgoingVideoFrameIsUpsideDown,
            incomingVideoFrameIsUpsideDown,
            progress,
            surfaceAspectRatio
        )
    }

    companion object : KoinComponent
}
