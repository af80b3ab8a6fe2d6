/*
 * Pairs a base color string with a Gradient for a cover placeholder.
 */
package music.model

import gradient.Gradient

data class CoverPlaceholder(
    val baseColor: String,
    val gradient: Gradient
)
