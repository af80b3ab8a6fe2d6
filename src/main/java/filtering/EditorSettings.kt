package filtering

import graphics.gl.Shader

/**
 * Supplies the vertex and fragment shaders of the filter program.
 */
interface EditorSettings {
    fun vertexShader(): Shader

    fun fragmentShader(): Shader
}
