/*
 * Enumerates the four fade choices: none, in, out, or both in and out.
 */
package app.editor.model

enum class FadeType {
    NO_FADE,
    FADE_IN,
    FADE_OUT,
    FADE_IN_OUT
}
