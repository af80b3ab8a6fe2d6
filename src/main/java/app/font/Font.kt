/*
 * Pairs a font name with an asset path string; as a data class, it compares and hashes by both
 * values.
 */
package app.font

data class Font(
    val name: String,
    val assetPath: String,
)
