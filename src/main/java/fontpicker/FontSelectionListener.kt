/*
 * Single-method callback receiving the font a user picked, usable as a lambda.
 */
package fontpicker

fun interface FontSelectionListener {
    fun onFontSelected(font: FontItemUIModel)
}
