/*
 * Wraps an inflated button layout in a LinearLayout, applies optional background and icon
 * drawables from its XML attributes, and forwards clicks on the inner button to a Kotlin lambda.
 */
package com.dormevan.splice.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.ButtonFloatingActionBinding
import com.splice.video.editor.R

class FloatingActionButton(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    val binding = ButtonFloatingActionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val inputParams = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionButton, 0, 0)

        val background = inputParams.getDrawable(R.styleable.FloatingActionButton_fab_background)
        val image = inputParams.getDrawable(R.styleable.FloatingActionButton_fab_icon)

        // Missing attributes leave the inflated layout's own background and icon untouched.
        background?.let { binding.root.background = it }
        image?.let { binding.icon.setImageDrawable(it) }

        inputParams.recycle()
    }

    /**
     * Attaches to the inner button, not to this layout.
     */
    fun setOnClickListener(action: () -> Unit) {
        binding.button.setOnClickListener { action() }
    }
}
