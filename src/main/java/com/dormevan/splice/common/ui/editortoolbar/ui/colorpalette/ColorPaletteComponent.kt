/*
 * A horizontal color picker: inflates its layout, loads the fixed palette from a string array, and
 * shows it in a RecyclerView. Setting recentColors puts a row of folded swatches plus a separator
 * in front of the palette. Setting currentColor marks every swatch with that color as selected and
 * scrolls the list. Both setters rebuild the whole list through refreshSelection, which holds the
 * recent row first and the palette second.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui.colorpalette

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.editor.common.ui.toolbar.components.colorpalette.ColorItem
import app.core.editor.common.ui.toolbar.components.colorpalette.ColorPaletteAdapter
import app.core.editor.common.ui.toolbar.components.colorpalette.ColorPaletteItemListener
import app.core.editor.common.ui.toolbar.components.colorpalette.ColorPaletteLayoutListener
import app.core.editor.common.ui.toolbar.components.colorpalette.ColorPaletteListener
import app.core.editor.databinding.ColorPaletteComponentBinding
import app.core.extensions.scrollToPosition
import com.splice.video.editor.R

class ColorPaletteComponent(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0)
{

    /**
     * Lateinit, so reading it before a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: ColorPaletteListener

    /**
     * Initializers run in declaration order, so the layout is inflated here before the later init
     * block looks up the RecyclerView.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.component_color_palette_item, this)
    }

    private lateinit var binding: ColorPaletteComponentBinding
    private val colorAdapter = ColorPaletteAdapter(ColorPaletteItemListener(this))
    private var paletteColors = listOf<ColorItem.Swatch>()
    private var displayedColors = listOf<ColorItem>()
    private var searchFromStart = false

    /**
     * The setter ignores an equal value, so setting -1 first changes nothing.
     */
    var currentColor: Int = -1
        set(color) {
            if (field != color) {
                field = color
                refreshSelection(currentColor)

                // Counts only swatches, not the separator. With searchFromStart false and swatches
                // [A, B, C], choosing B gives 1 + 1 = 2, and a missing color gives -1 + 1 = 0.
                val targetIndex = colorAdapter.currentList
                    .filterIsInstance<ColorItem.Swatch>()
                    .let { list ->
                        if (searchFromStart) {
                            list.indexOfFirst { it.color == color }
                        } else {
                            list.indexOfLast { it.color == color } + 1
                        }
                    }
                    .takeIf { it >= 0 }

                if (targetIndex != null) {
                    // The second argument is true only while this view is visible.
                    binding.colorPaletteItems.scrollToPosition(targetIndex, visibility == View.VISIBLE)
                }
            }
        }

    var recentColors: List<Int> = listOf()
        set(colors) {
            if (field != colors) {
                field = colors
                // An empty recent list adds no separator, so only the palette remains.
                displayedColors = if (recentColors.isEmpty()) {
                    listOf()
                } else {
                    recentColors
                        .map { color -> ColorItem.Swatch(color = color, isSelected = false, isFolded = true) } +
                            ColorItem.Separator
                }

                refreshSelection(currentColor)
            }
        }

    init {
        val colorPaletteItems = findViewById<RecyclerView>(R.id.color_palette_items)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.color_palette_items)
            )
        binding = ColorPaletteComponentBinding(this, colorPaletteItems)

        val recyclerView = binding.colorPaletteItems
        recyclerView.adapter = colorAdapter
        // With no item animator, resubmitting the list does not animate each selection change.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager as LinearLayoutManager

        // Color.parseColor throws IllegalArgumentException for any entry it cannot parse.
        paletteColors = resources.getStringArray(R.array.palette_colors)
            .map { ColorItem.Swatch(color = Color.parseColor(it), isSelected = false, isFolded = false) }
        colorAdapter.submitList(paletteColors)

        binding.colorPaletteItems.addOnLayoutChangeListener(ColorPaletteLayoutListener(this))
    }

    /**
     * A color present in both the recent row and the palette is marked selected in both places.
     */
    fun refreshSelection(currentColor: Int) {
        (displayedColors + paletteColors)
            .map { item ->
                when (item) {
                    is ColorItem.Swatch -> item.copy(isSelected = item.color == currentColor)
                    ColorItem.Separator -> item
                }
            }
            .also { newList -> colorAdapter.submitList(newList) }
    }

    companion object
}
