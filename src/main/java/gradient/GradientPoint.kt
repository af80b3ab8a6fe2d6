/*
 * One gradient stop: a color held as a string, plus its stop position.
 */
package gradient

data class GradientPoint(
    val color: String,
    val stop: Float,
)
