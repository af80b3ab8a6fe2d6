/*
 * Supplies transition shaders, either a default one or one looked up by name, together with the
 * attribute and uniform names that a shader program is expected to declare.
 */
package app.transition2

import graphics.gl.Shader

interface ShaderTransition {
    data class VariableNames(
        val vertexAttribute: String,
        val textureAttribute: String,
        val exitingSamplerUniform: String,
        val enteringSamplerUniform: String,
        val exitingFlippedUniform: String,
        val enteringFlippedUniform: String,
        val progressUniform: String,
        val aspectRatioUniform: String
    ) {
        companion object {
            /**
             * Most of these names carry a leading underscore, but progress and ratio do not, so a
             * shader must declare those two exactly as written.
             */
            val DEFAULT = VariableNames(
                vertexAttribute = "_vertexAttribute",
                textureAttribute = "_textureAttribute",
                exitingSamplerUniform = "_exitSampler",
                enteringSamplerUniform = "_enterSampler",
                exitingFlippedUniform = "_exitFlipped",
                enteringFlippedUniform = "_enterFlipped",
                progressUniform = "progress",
                aspectRatioUniform = "ratio"
            )
        }
    }

    fun getDefaultShader(): Shader
    fun getShaderByName(name: String): Shader
}
