package app.palette

import app.palette.PaletteItem.ColorItemUIModel

interface PaletteItemsSource {
    fun allColors(): List<ColorItemUIModel?>

    /**
     * Returns a list of colors that have to be shown
     */
    fun visibleColors(): List<ColorItemUIModel?>

    fun defaultColors(): List<ColorItemUIModel?>
    /**
     * Unlike the color lists, this can hold any kind of PaletteItem.
     */
    fun items(): List<PaletteItem?>
}
