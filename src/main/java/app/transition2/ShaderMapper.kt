package app.transition2

import app.editor.model.Transition
import transition.CustomTransitionRenderer

/**
 * Turns an editor transition into the renderer that draws it; null when its shader is missing.
 */
interface ShaderMapper {

    fun mapShader(transition: Transition): CustomTransitionRenderer?
}
