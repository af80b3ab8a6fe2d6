package app.util2

import app.editor.model.Transition

/**
 * The id a transition is reported under in analytics: its type name with a lower-case first
 * letter (Transition.Blur -> "blur", Transition.ColorFade -> "colorFade"). Parameters such as a
 * direction or colour are not part of the id.
 */
object TransitionIds {
    @JvmStatic
    fun toId(transition: Transition): String =
        transition.javaClass.simpleName.replaceFirstChar { it.lowercase() }
}
