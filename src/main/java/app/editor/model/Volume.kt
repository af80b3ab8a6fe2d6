/*
 * Per-channel volume levels that default to 0.12 when left out.
 */
package app.editor.model

data class Volume(
    val leftChannelVolume: Float = 0.12f,
    val rightChannelVolume: Float = 0.12f
) {
    companion object
}
