/*
 * Builds a renderer for one shader transition. It takes the vertex shader from ShaderTransition,
 * builds a fragment shader from the given text, declares every GL variable the program binds, and
 * wraps all of them in a QuadRenderer. The fixed variables are named from variableNames, so they
 * match the identifiers that ShaderSources writes into its GLSL when both share the same names.
 * Any extra uniforms passed in are declared by name and paired with their values. The four
 * provider lambdas run on each createEffect call, and what they return goes straight into the
 * renderer.
 */
package app.transition3

import app.render.QuadRenderer
import app.transition2.EffectFactory
import app.transition2.ShaderTransition
import editor.preview.TransformListener
import gl.GlVariable
import gl.ShaderProgram
import gl.UniformVariable
import gl.VertexAttribute
import graphics.gl.Drawable2
import graphics.gl.SizeSetter
import graphics.gl.UniformValue
import graphics.gl.VertexArray

/**
 * Holds only its constructor values, so createEffect shares no changing state between calls.
 */
class ProgramFactory(
    val shaderFactory: ShaderTransition,
    val variableNames: ShaderTransition.VariableNames,
    val templateProvider: () -> VertexArray,
    val uniformsProvider: () -> VertexArray.DataDescription,
    val samplersProvider: () -> SizeSetter,
    val attributesProvider: () -> Drawable2
) : EffectFactory {

    override fun createEffect(path: String, uniforms: Map<String, UniformValue>): TransformListener {
        val vertexShader = shaderFactory.getDefaultShader()
        // The path value is passed through as-is; TransitionBuilder supplies the shader's GLSL
        // source text in it, not a file path.
        val fragmentShader = shaderFactory.getShaderByName(path)

        val vertex = VertexAttribute(variableNames.vertexAttribute)
        val texCoord = VertexAttribute(variableNames.textureAttribute)
        val exitingSampler = UniformVariable(variableNames.exitingSamplerUniform)
        val enteringSampler = UniformVariable(variableNames.enteringSamplerUniform)
        val exitingFlipped = UniformVariable(variableNames.exitingFlippedUniform)
        val enteringFlipped = UniformVariable(variableNames.enteringFlippedUniform)
        val progress = UniformVariable(variableNames.progressUniform)
        // Only the aspect ratio variable is created with isRequired = false; all others use the
        // default.
        val ratio = UniformVariable(variableNames.aspectRatioUniform, isRequired = false)

        // The fixed eight variables come first. Extra uniforms are appended after them, so
        // ShaderProgram sees the whole list.
        val allVariables = mutableListOf<GlVariable>(
            vertex, texCoord, exitingSampler, enteringSampler,
            exitingFlipped, enteringFlipped, progress, ratio
        )

        // This runs in the map's iteration order, and as a side effect it adds each new
        // UniformVariable to allVariables. For example, a Push transition passes one entry,
        // "direction", which makes nine variables in total.
        val uniformsList = uniforms.map { (name, value) ->
            val uniform = UniformVariable(name)
            allVariables.add(uniform)
            uniform to value
        }

        // This must come after the loop, because the program needs the extra uniforms already in
        // allVariables.
        val program = ShaderProgram(vertexShader, fragmentShader, allVariables)

        // The providers are called here, once for each effect that is created.
        return QuadRenderer(
            scene = program,
            drawQuad = vertex,
            textureUnit = texCoord,
            pressEvent = exitingSampler,
            releaseEvent = enteringSampler,
            firstFlagEvent = exitingFlipped,
            secondFlagEvent = enteringFlipped,
            firstFloatEvent = progress,
            secondFloatEvent = ratio,
            uniforms = uniformsList,
            vertexBufferObject = templateProvider(),
            vertexBufferObjectDataDescription = uniformsProvider(),
            textureBinder = samplersProvider(),
            glDraw = attributesProvider()
        )
    }
}
