/*
 * Models a clip effect: either none, or a Preset applied at a Float intensity.
 */
package app.editor.model

sealed class Effect {
    object NoEffect : Effect()
    data class LutEffect(val lutId: Preset, val intensity: Float) : Effect()
}
