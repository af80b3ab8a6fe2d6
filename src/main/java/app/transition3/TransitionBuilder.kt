/*
 * Turns an editor Transition into a CustomTransitionRenderer. It picks a shader file name for the
 * transition type, reads that file from the KeyValueStore, builds any extra uniforms the type
 * needs, and passes the source and uniforms to the EffectFactory. If the store returns null,
 * mapShader returns null and nothing else is called. On success, drawerProvider is called once and
 * its result goes into the renderer along with the effect.
 */
package app.transition3

import app.editor.model.Transition
import app.media.source.KeyValueStore
import app.transition2.EffectFactory
import app.transition2.ShaderMapper
import effect.Rotation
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

    override fun mapShader(transition: Transition): CustomTransitionRenderer? {
        // There is no else branch, so a new Transition subtype will not compile until it gets a
        // name here. Each name must match its file exactly, e.g. Iris loads
        // "transitions/flyeye.glsl".
        val shaderName = when (transition) {
            is Transition.Cut -> "blur"
            is Transition.Fade -> "bounce"
            is Transition.ColorFade -> "colorFade"
            is Transition.Dissolve -> "colorDistance"
            is Transition.Zoom -> "crossFade"
            is Transition.Spin -> "crossZoom"
            is Transition.Flip -> "doomScreen"
            is Transition.Slide -> "dreamy"
            is Transition.Iris -> "flyeye"
            is Transition.Blur -> "glitchDisplace"
            is Transition.Pixelate -> "glitchMemories"
            is Transition.Shake -> "glitchWaves"
            is Transition.Bounce -> "ink"
            is Transition.Flash -> "morph"
            is Transition.Glitch -> "mosaic"
            is Transition.Reveal -> "multiply"
            is Transition.Stretch -> "pixelize"
            is Transition.Push -> "push"
            is Transition.Tilt -> "randomSquares"
            is Transition.Swirl -> "ripple"
            is Transition.ScaleFade -> "scaleFade"
            is Transition.Bloom -> "sliceSquares"
            is Transition.Twist -> "sliceVertical"
            is Transition.Ripple -> "stereoViewer"
            is Transition.Squeeze -> "squeeze"
            is Transition.Warp -> "warp"
            is Transition.Shutter -> "windowBlinds"
            is Transition.Wipe -> "wipe"
            is Transition.Smear -> "zoom"
        }

        // For example, Transition.Push becomes "transitions/push.glsl".
        val fileName = "transitions/$shaderName.glsl"

        // This returns early, so a missing file skips the drawerFactory and drawerProvider calls.
        val shaderSource = shaderProvider.read(fileName) ?: return null

        // Only Push, ColorFade, Warp, ScaleFade and Wipe get extra uniforms. Their keys must match
        // uniform names declared in the loaded GLSL. Unlike the name table, this `when` has an
        // else, so a new type gets no uniforms without any compile error.
        val uniforms = when (transition) {
            is Transition.Push -> mapOf("direction" to transition.direction.toUV())
            is Transition.ColorFade -> mapOf("color" to GLVec3(transition.color.r, transition.color.g, transition.color.b))
            is Transition.Warp -> mapOf("direction" to transition.direction.toUV())
            is Transition.ScaleFade -> mapOf("rotations" to GLFloat(if (transition.rotationDirection == Rotation.CLOCKWISE) 1f else -1f))
            is Transition.Wipe -> mapOf("direction" to transition.direction.toUV())
            else -> emptyMap<String, UniformValue>()
        }

        // With ProgramFactory as the factory, shaderSource arrives in the path parameter and
        // becomes the fragment body.
        val transitionDrawer = drawerFactory.createEffect(shaderSource, uniforms)
        val framebufferAdapter = drawerProvider()
        return CustomTransitionRenderer(transitionDrawer, framebufferAdapter)
    }
}
