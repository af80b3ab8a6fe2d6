/*
 * Builds palette items from the palette_colors string array, parsing each entry with
 * Color.parseColor, and memoizes each list in its own nullable field on the first call. allColors
 * and defaultColors return every parsed color, visibleColors drops fully transparent ones, and
 * items puts a recent blur image first. A malformed entry makes parseColor throw, and the cache
 * then stays null.
 */
package app.palette

import android.content.Context
import android.graphics.Color
import app.palette.PaletteItem.ColorItemUIModel
import app.palette.PaletteItem.ImageItemUIModel
import com.splice.video.editor.R

internal class ResourcePaletteItemsSource(
    /**
     * Context is used here read colors from the resources
     */
    private val context: Context
) : PaletteItemsSource {
    /**
     * Each cache stays null until its method first runs, then holds that result for the life of
     * this instance.
     */
    private var allColorsCache: List<ColorItemUIModel?>? = null
    private var visibleColorsCache: List<ColorItemUIModel?>? = null
    private var itemsCache: List<PaletteItem?>? = null
    private var defaultColorsCache: List<ColorItemUIModel?>? = null


    override fun allColors(): List<ColorItemUIModel?> {
        var allColors = this.allColorsCache
        if (allColors == null) {
            // Example: "#FF0000" parses to 0xFFFF0000, with isSelected and isRecent both false.
            val colorStrings = this.context.getResources().getStringArray(R.array.palette_colors)
            allColors = colorStrings.map { colorString: String ->
                ColorItemUIModel(
                    Color.parseColor(colorString),
                    isSelected = false,
                    isRecent = false
                )
            }
            this.allColorsCache = allColors
        }
        return allColors
    }

    override fun visibleColors(): List<ColorItemUIModel?> {
        var visibleColors = this.visibleColorsCache
        if (visibleColors == null) {
            val colorStrings = this.context.getResources().getStringArray(R.array.palette_colors)
            // Example: #00FF0000 has alpha 0 after ushr(24) and is dropped, while #80FF0000 has
            // alpha 128 and stays.
            val passedColors = colorStrings.map { colorString: String ->
                ColorItemUIModel(
                    Color.parseColor(colorString),
                    isSelected = false,
                    isRecent = false
                )
            }

            // Fully transparent colors are left out
            visibleColors = passedColors.filter { item -> item.color.ushr(24) != 0 }

            this.visibleColorsCache = visibleColors
        }

        return visibleColors
    }

    override fun defaultColors(): List<ColorItemUIModel?> {
        var defaultColors = this.defaultColorsCache
        if (defaultColors == null) {
            val hexColors = this.context.getResources().getStringArray(R.array.palette_colors)
            // The capacity equals the array size, so the list never grows while it is being
            // filled.
            val colorItems = ArrayList<ColorItemUIModel?>(hexColors.size)

            for (hexColor in hexColors) {
                colorItems.add(
                    ColorItemUIModel(
                        Color.parseColor(hexColor),
                        false,
                        false
                    )
                )
            }

            defaultColors = colorItems
            this.defaultColorsCache = defaultColors
        }

        return defaultColors
    }

    override fun items(): List<PaletteItem?> {
        var items = this.itemsCache
        if (items == null) {
            // The blur image is marked recent, so as an old item it never matches in the diff, and
            // selecting it sets the component's reversed flag.
            val blurItem = ImageItemUIModel(
                R.drawable.bg_palette_blur,
                isSelected = false,
                isRecent = true
            )
            // Reuses the cached default colors without filling that cache
            val colors = this.defaultColorsCache
                ?: this.context.getResources().getStringArray(R.array.palette_colors).map { hexColor: String ->
                    ColorItemUIModel(
                        Color.parseColor(hexColor),
                        false,
                        false
                    )
                }
            // Example: with 12 colors in the array, the list has 13 entries, with the blur image
            // first.
            items = listOf<PaletteItem?>(blurItem) + colors
            this.itemsCache = items
        }

        return items
    }
}
