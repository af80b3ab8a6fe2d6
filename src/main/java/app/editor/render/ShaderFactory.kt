/*
 * Loads the shared vertex shader and the adjustments fragment shader from a KeyValueStore by fixed
 * path, and wraps each in a ShaderObject of the matching type.
 */
package app.editor.render

import gl.ShaderObject
import graphics.gl.Shader
import graphics.gl.ShaderType
import provider.ConfigProvider
import app.media.source.KeyValueStore

class ShaderFactory(
    private val shaderProvider: KeyValueStore
): ConfigProvider {

    /**
     * A null read fails fast with an IllegalStateException naming the path; each call reads the
     * store again.
     */
    override fun first(): Shader =
        ShaderObject(
                shaderProvider.read("common/common_vertex.glsl")
                    ?: throw IllegalStateException("Failed to obtain vertex shader: common/common_vertex.glsl"),
                ShaderType.Vertex
            )

    override fun second(): Shader =
            ShaderObject(
                shaderProvider.read("common/adjustments.glsl")
                    ?: throw IllegalStateException("Failed to obtain fragment shader: common/adjustments.glsl"),
                ShaderType.Fragment
            )


    private companion object
}
