/*
 * Immutable holder of the palette items a component displays, in order.
 */
package app.palette

data class PaletteComponentUIModel(val items: List<PaletteItem?>)
