/*
 * Callback that receives the palette item chosen by a tap, which may be null.
 */
package app.palette

public interface PaletteSelectionListener {
    fun onItemSelected(item: PaletteItem?)
}
