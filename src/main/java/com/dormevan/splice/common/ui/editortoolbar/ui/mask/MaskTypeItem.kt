/*
 * Builds a mask type tile. It inflates its layout without attaching it, then adds it as a child.
 * It looks up the icon and label views through a helper that throws when either ID is missing, and
 * fills them from styled attributes.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui.mask

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.di.definitions.MaskTypeItemAttributes

import com.splice.video.editor.R

class MaskTypeItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    // The icon and the label of the item are read from its XML attributes.
    init {
        LayoutInflater.from(context).inflate(R.layout.mask_type_item, this, false).apply {
            addView(this)

            findViewByIdOrThrow<ImageView>(R.id.icon).let { imageView ->
                findViewByIdOrThrow<TextView>(R.id.label).let { textView ->
                    (this as ConstraintLayout)

                    context.obtainStyledAttributes(
                        attrs,
                        MaskTypeItemAttributes.ATTRS,
                        0,
                        0
                    ).apply {
                        // Indexes 0 and 1 follow the order of MaskTypeItemAttributes.ATTRS, and an
                        // absent attribute yields null and leaves that view unchanged.
                        getDrawable(0).let { icon ->
                            getString(1).let { label ->
                                icon?.also { imageView.setImageDrawable(it) }
                                label?.also { textView.text = it }
                            }
                        }

                        // Releases the TypedArray once both values are read, and it must not be
                        // used after this point.
                        recycle()
                    }
                }
            }
        }
    }
}

/**
 * Finds a descendant by ID and throws a NullPointerException naming the missing resource instead
 * of returning null.
 */
private fun <T : View> View.findViewByIdOrThrow(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
