package columns

/**
 * color is nullable, so a row may hold only the blur flag.
 */
data class BackgroundColumns(val isBlur: Boolean, val color: Int?)
