package com.dormevan.splice.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.handlers.ActionClickListener
import databinding.ButtonFloatingActionBinding
import styleable.StyleableAttrs

class FloatingActionButton(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    val binding = ButtonFloatingActionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Indices 6 and 8 are positions in StyleableAttrs.attrs, so reordering that array changes
        // which attributes are read here.
        val inputParams = context.obtainStyledAttributes(attrs, StyleableAttrs.attrs, 0, 0)

        val background = inputParams.getDrawable(6)
        val image = inputParams.getDrawable(8)

        // A missing attribute keeps the inflated layout's own background or icon.
        background?.let { binding.root.background = it }
        image?.let { binding.icon.setImageDrawable(it) }

        // Both drawables are read before the TypedArray is recycled.
        inputParams.recycle()
    }

    fun setOnClickListener(action: () -> Unit) {
        binding.button.setOnClickListener(ActionClickListener(action, 0))
    }
}
