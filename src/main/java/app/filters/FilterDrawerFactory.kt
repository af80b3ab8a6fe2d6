/*
 * Builds a new FilterDrawer on each get(). It takes vertex and fragment shaders from the
 * EditorSettings, declares two vertex attributes and four uniforms by name, and builds a
 * ShaderProgram from them. Everything then goes to a QuadRenderer along with one value from each
 * of the four providers. Nothing is cached, so every call repeats all of this.
 */
package app.filters

import app.render2.QuadRenderer
import drawer.FilterDrawer
import filtering.EditorSettings
import filtering.PreviewSettings
import gl.ShaderProgram
import gl.UniformVariable
import gl.VertexAttribute
import graphics.gl.Drawable2
import graphics.gl.SizeSetter
import graphics.gl.VertexArray
import graphics.gl.VertexArray.DataDescription

internal class FilterDrawerFactory(
    private val shaderFactory: EditorSettings,
    private val programProvider: () -> VertexArray,
    private val programInfoProvider: () -> DataDescription,
    private val optionsProvider: () -> SizeSetter,
    private val paramsProvider: () -> Drawable2
) : PreviewSettings {
    override fun get(): FilterDrawer {
        val vs = shaderFactory.vertexShader()
        val fs = shaderFactory.fragmentShader()

        val vPosAttr = VertexAttribute("aVertexPos")
        val vTexAttr = VertexAttribute("aTexCoord")
        val filterTexUnif = UniformVariable("frameSampler")
        val lutTextUnif = UniformVariable("lutSampler")
        val flipYUnif = UniformVariable("frameFlipped")
        val strengthUniform = UniformVariable("intensity")
        // All six handles, attributes included, go into the program in this order. The same
        // objects are also passed to QuadRenderer, so both share them.
        val uniforms = listOf(
            vPosAttr,
            vTexAttr,
            filterTexUnif,
            lutTextUnif,
            flipYUnif,
            strengthUniform
        )
        val program = ShaderProgram(vs, fs, uniforms)

        // Each provider is invoked once per get(), so each drawer gets whatever that provider
        // returns at that moment.
        val program1 = programProvider.invoke()
        val description = programInfoProvider.invoke()
        val options = optionsProvider.invoke()
        val params = paramsProvider.invoke()

        // The renderer takes the lut sampler before the frame sampler
        return QuadRenderer(
            program,
            vPosAttr,
            vTexAttr,
            lutTextUnif,
            filterTexUnif,
            flipYUnif,
            strengthUniform,
            program1,
            description,
            options,
            params
        )
    }
}
