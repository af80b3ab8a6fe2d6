package app.transition3

import app.editor.model.Transition
import app.editor.params.RotationDirection
import app.media.source.KeyValueStore
import app.transition2.EffectFactory
import app.transition2.ShaderMapper
import graphics.gl.GLFloat
import graphics.gl.GLVec3
import graphics.gl.IntTripleSetter
import graphics.gl.UniformValue
import transition.CustomTransitionRenderer
import transition.toUV

class TransitionBuilder(
    val drawerFactory: EffectFactory,
    val drawerProvider: () -> IntTripleSetter,
    val shaderProvider: KeyValueStore
) : ShaderMapper {

    /**
     * Builds a new renderer on every call. Returns null when the store has no entry for the shader
     * file, so callers must handle a missing shader.
     */
    override fun mapShader(transition: Transition): CustomTransitionRenderer? {
        // There is no else branch, so a new Transition subtype will not compile until it gets a
        // name here. Each name must match its file exactly, e.g. FlyEye loads
        // "transitions/flyeye.glsl".
        val shaderName = when (transition) {
            is Transition.Blur -> "blur"
            is Transition.Bounce -> "bounce"
            is Transition.ColorFade -> "colorFade"
            is Transition.ColorDistance -> "colorDistance"
            is Transition.CrossFade -> "crossFade"
            is Transition.CrossZoom -> "crossZoom"
            is Transition.DoomScreen -> "doomScreen"
            is Transition.Dreamy -> "dreamy"
            is Transition.FlyEye -> "flyeye"
            is Transition.GlitchDisplace -> "glitchDisplace"
            is Transition.GlitchMemories -> "glitchMemories"
            is Transition.GlitchWaves -> "glitchWaves"
            is Transition.Ink -> "ink"
            is Transition.Morph -> "morph"
            is Transition.Mosaic -> "mosaic"
            is Transition.Multiply -> "multiply"
            is Transition.Pixelize -> "pixelize"
            is Transition.Push -> "push"
            is Transition.RandomSquares -> "randomSquares"
            is Transition.Ripple -> "ripple"
            is Transition.ScaleFade -> "scaleFade"
            is Transition.SliceSquares -> "sliceSquares"
            is Transition.SliceVertical -> "sliceVertical"
            is Transition.StereoViewer -> "stereoViewer"
            is Transition.Squeeze -> "squeeze"
            is Transition.Warp -> "warp"
            is Transition.WindowBlinds -> "windowBlinds"
            is Transition.Wipe -> "wipe"
            is Transition.Zoom -> "zoom"
        }

        val fileName = "transitions/$shaderName.glsl"

        val shaderSource = shaderProvider(fileName) ?: return null

        // Keys must equal uniform names declared in the loaded shader text. ScaleFade sends 1 for
        // clockwise and -1 for any other direction. Subtypes not listed get no extra uniforms.
        val uniforms = when (transition) {
            is Transition.Push -> mapOf("direction" to transition.direction.toUV())
            is Transition.ColorFade -> mapOf("color" to GLVec3(transition.color.red, transition.color.green, transition.color.blue))
            is Transition.Warp -> mapOf("direction" to transition.direction.toUV())
            is Transition.ScaleFade -> mapOf("rotations" to GLFloat(if (transition.rotationDirection == RotationDirection.CLOCKWISE) 1f else -1f))
            is Transition.Wipe -> mapOf("direction" to transition.direction.toUV())
            else -> emptyMap<String, UniformValue>()
        }

        // The loaded shader text, not fileName, is what createEffect receives.
        val transitionDrawer = drawerFactory.createEffect(shaderSource, uniforms)
        val framebufferAdapter = drawerProvider()
        return CustomTransitionRenderer(transitionDrawer, framebufferAdapter)
    }
}
