/*
 * Sealed gradient type whose only variant is linear with an angle; empty has angle zero and no
 * points.
 */
package gradient

sealed class Gradient {
    abstract val points: List<GradientPoint>

    data class LinearGradient(
        val angle: Float,
        override val points: List<GradientPoint>,
    ) : Gradient()

    companion object {
        val empty = LinearGradient(0f, emptyList())
    }
}
