/*
 * Hosts the font picker list. bindModel hands a list of font items to the adapter, whose click
 * handler is given this view. The listener is a public property left for outside code to set.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui.font

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import fontpicker.FontClickHandler
import fontpicker.FontItemUIModel
import fontpicker.FontListAdapter
import fontpicker.FontSelectionListener
import app.ui.binding.RecyclerListBinding

import com.splice.video.editor.R

class FontsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val binding: RecyclerListBinding
    private val adapter: FontListAdapter

    var listener: FontSelectionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.component_fonts_item, this)

        adapter = FontListAdapter(FontClickHandler(this))
        binding = RecyclerListBinding.bind(this).also {
            it.list.adapter = adapter
            // With no item animator, the RecyclerView runs no add, remove or change animations
            // when a new list is submitted.
            it.list.itemAnimator = null
        }
    }

    fun bindModel(fonts: List<FontItemUIModel>) {
        adapter.submitList(fonts)
    }
}
