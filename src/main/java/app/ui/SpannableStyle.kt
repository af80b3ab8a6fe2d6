/*
 * Text styling flags with an optional colour and click action; all defaults give plain text.
 */
package app.ui

data class SpannableStyle(
    val underline: Boolean = false,
    val bold: Boolean = false,
    val italic: Boolean = false,
    val color: Int? = null,
    val onClick: (() -> Unit)? = null,
) {
    override fun toString() =
        "SpannableTransformation(underline=$underline, bold=$bold, italic=$italic, color=$color, onClick=$onClick)"
}
