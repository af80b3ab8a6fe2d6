/*
 * Assembles a GL renderer for colour adjustments from a vertex shader and a fragment shader taken
 * from the ConfigProvider. It declares one attribute or uniform object per shader input and links
 * them all into a ShaderProgram. It then hands those same variable objects to GlRenderer, together
 * with fresh vertex, data description, size and geometry values from the lambdas. Nothing is
 * cached, so every get call builds a new program and a new renderer.
 */
package app.editor.render

import gl.GlVariable
import gl.ShaderProgram
import gl.UniformVariable
import gl.VertexAttribute
import render.gl2.GlRenderer
import graphics.gl.Drawable2
import graphics.gl.SizeSetter
import graphics.gl.VertexArray
import provider.ConfigProvider
import provider.ValueProvider
import app.ui2.ViewEventListener

/**
 * Single responsibility: create [GlRenderer] for adjustments
 */
class AdjustmentsRendererFactory(
    private val shaderFactory: ConfigProvider,
    private val vertexProvider: () -> VertexArray,
    private val fragmentProvider: () -> VertexArray.DataDescription,
    private val configProvider: () -> SizeSetter,
    private val geometryProvider: () -> Drawable2
) : ValueProvider {

    override fun get(): ViewEventListener {
        // first() supplies the vertex shader and second() the fragment shader; when backed by
        // ShaderFactory, either call throws IllegalStateException if its source cannot be read.
        val vertexObject = shaderFactory.first()
        val fragmentObject = shaderFactory.second()

        // Each string must equal the variable name in the GLSL source; note that uPixelSize binds
        // to the shader's pixelOffset uniform.
        val aVertexPos = VertexAttribute("aVertexPos")
        val aTexCoord = VertexAttribute("aTexCoord")
        val uFrameSampler = UniformVariable("frameSampler")
        val uFrameFlipped = UniformVariable("frameFlipped")
        val uSharpenAmount = UniformVariable("sharpenAmount")
        val uSharpenMatrix = UniformVariable("sharpenMatrix")
        val uExposure = UniformVariable("exposure")
        val uContrast = UniformVariable("contrastMatrix")
        val uContrastEnabled = UniformVariable("contrastEnabled")
        val uSaturation = UniformVariable("saturation")
        val uTempColor = UniformVariable("temperatureColor")
        val uTempEnabled = UniformVariable("temperatureEnabled")
        val uHue = UniformVariable("hue")
        val uPixelSize = UniformVariable("pixelOffset")

        val shaderProgram = ShaderProgram(
            vertexObject, fragmentObject, listOf<GlVariable>(
                aVertexPos, aTexCoord, uFrameSampler, uFrameFlipped, uSharpenAmount, uSharpenMatrix,
                uExposure, uContrast, uContrastEnabled, uSaturation, uTempColor, uTempEnabled,
                uHue, uPixelSize
            )
        )

        // Passes the very instances registered with the program, positionally, so the argument
        // order must match GlRenderer's constructor parameter order.
        return GlRenderer(shaderProgram,
            aVertexPos,
            aTexCoord,
            uFrameSampler,
            uFrameFlipped,
            uSharpenAmount,
            uSharpenMatrix,
            uExposure,
            uContrast,
            uContrastEnabled,
            uSaturation,
            uTempColor,
            uTempEnabled,
            uHue,
            uPixelSize,
            vertexProvider(),
            fragmentProvider(),
            configProvider(),
            geometryProvider()
        )
    }
}
