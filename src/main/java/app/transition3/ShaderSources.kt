/*
 * Generates the GLSL text for shader transitions from the configured variable names. The vertex
 * shader passes position and texture coordinates straight through to _vPos. The fragment prelude
 * declares the two samplers, the two flip flags, progress and ratio, along with the getFromColor
 * and getToColor helpers. getShaderByName appends a transition body to that prelude, then a main
 * that calls transition(_vPos), so each body must define vec4 transition(vec2).
 */
package app.transition3

import app.transition2.ShaderTransition
import gl.ShaderObject
import graphics.gl.Shader
import graphics.gl.ShaderType

class ShaderSources(
    variableNames: ShaderTransition.VariableNames
) : ShaderTransition {

    /**
     * Both strings are built once in init and then reused for every Shader this instance returns.
     */
    val vertexShader: String
    val fragmentShader: String

    init {
        val vertexAttribute = variableNames.vertexAttribute
        val textureAttribute = variableNames.textureAttribute
        vertexShader = """
            attribute vec4 $vertexAttribute;
            attribute vec2 $textureAttribute;
            varying vec2 _vPos;
            
            void main() {
                gl_Position = $vertexAttribute;
                _vPos = $textureAttribute;
            }
        """.trimIndent()

        val exitingSamplerUniform = variableNames.exitingSamplerUniform
        val enteringSamplerUniform = variableNames.enteringSamplerUniform
        val exitingFlippedUniform = variableNames.exitingFlippedUniform
        val enteringFlippedUniform = variableNames.enteringFlippedUniform
        val progressUniform = variableNames.progressUniform
        val aspectRatioUniform = variableNames.aspectRatioUniform

        // The flip flags mirror y: when a flag is set, y 0.25 samples the texture at 0.75. The
        // trailing newline keeps the appended body from running onto the prelude's last line.
        fragmentShader = """
            precision highp float;
            uniform sampler2D $exitingSamplerUniform;
            uniform sampler2D $enteringSamplerUniform;
            uniform bool $exitingFlippedUniform;
            uniform bool $enteringFlippedUniform;
            uniform float $progressUniform;
            uniform float $aspectRatioUniform;
            varying vec2 _vPos;
            
            vec4 getFromColor(vec2 uv) {
                uv.y = $exitingFlippedUniform ? 1.-uv.y : uv.y;
                return texture2D($exitingSamplerUniform, uv);
            }
            
            vec4 getToColor(vec2 uv) {
                uv.y = $enteringFlippedUniform ? 1.-uv.y : uv.y;
                return texture2D($enteringSamplerUniform, uv);
            }
        """.trimIndent() + "\n"
    }

    override fun getDefaultShader(): Shader {
        // shader type code 1: vertex stage
        return ShaderObject(vertexShader, ShaderType.Vertex)
    }

    /**
     * The name is inserted verbatim as GLSL source, not looked up anywhere. It has to declare vec4
     * transition(vec2), because the appended main calls it.
     */
    override fun getShaderByName(name: String): Shader {
        // shader type code 2: fragment stage
        return ShaderObject(
            fragmentShader + name + "void main() {\n    gl_FragColor = transition(_vPos);\n}",
            ShaderType.Fragment
        )
    }
}
