/*
 * RGB color as three float channels, with an all-one WHITE preset and an all-zero BLACK preset.
 */
package effect

data class EffectColor(
    val r: Float,
    val g: Float,
    val b: Float,
) {

    companion object {

        val WHITE = EffectColor(1.0f, 1.0f, 1.0f)

        val BLACK = EffectColor(0.0f, 0.0f, 0.0f)

    }

}
