/*
 * Models a background; the only case is a solid color stored as an Int.
 */
package app.editor.model

sealed class Background {
    data class Solid(val color: Int) : Background()
}
