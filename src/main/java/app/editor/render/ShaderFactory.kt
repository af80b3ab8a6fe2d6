package app.editor.render

import gl.ShaderObject
import graphics.gl.Dimensioned
import provider.ConfigProvider
import app.media.source.KeyValueStore

class ShaderFactory(
    private val shaderProvider: KeyValueStore
): ConfigProvider {

    /**
     * Shader source is looked up by path in the store; a missing entry throws
     * IllegalStateException rather than building a program from null.
     */
    override fun first(): Dimensioned =
        ShaderObject(
                shaderProvider.get("common/common_vertex.glsl")
                    ?: throw IllegalStateException("Failed to obtain vertex shader: common/common_vertex.glsl"),
                1
            )

    /**
     * Same lookup, for the adjustments fragment shader.
     */
    override fun second(): Dimensioned =
            ShaderObject(
                shaderProvider.get("common/adjustments.glsl")
                    ?: throw IllegalStateException("Failed to obtain fragment shader: common/adjustments.glsl"),
                2
            )


    private companion object
}
