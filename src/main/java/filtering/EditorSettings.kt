package filtering

import graphics.gl.Dimensioned

/**
 * Supplies the vertex and fragment shaders of the filter program.
 */
interface EditorSettings {
    fun vertexShader(): Dimensioned

    fun fragmentShader(): Dimensioned
}
