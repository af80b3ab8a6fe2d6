/*
 * Loads vertex and fragment shader source from the KeyValueStore by fixed path and wraps each in a
 * ShaderObject of the matching ShaderType.
 */
package app.filters

import app.media.source.KeyValueStore
import filtering.EditorSettings
import gl.ShaderObject
import graphics.gl.Shader
import graphics.gl.ShaderType

internal class ShaderFactory(
    private val shaderProvider: KeyValueStore
) : EditorSettings {
    private companion object {
        private const val VERT_SHADER = "common/common_vertex.glsl"
        private const val FRAG_SHADER = "common/filters.glsl"
    }

    override fun vertexShader(): Shader {
        val source = shaderProvider.read(VERT_SHADER)
        // A null read fails fast with an IllegalStateException naming the path. Past this check,
        // source is known to be non-null.
        checkNotNull(source) { "Failed to obtain vertex shader: $VERT_SHADER" }
        // Shader type 1: vertex stage
        return ShaderObject(source, ShaderType.Vertex)
    }

    override fun fragmentShader(): Shader {
        val source = shaderProvider.read(FRAG_SHADER)
        checkNotNull(source) { "Failed to obtain fragment shader: $FRAG_SHADER" }
        // Shader type 2: fragment stage
        return ShaderObject(source, ShaderType.Fragment)
    }
}
