/*
 * A custom view that inflates an image-and-label layout into itself and fills both from XML
 * attributes. The constructor first looks up the image and label views, throwing with the missing
 * resource name when either is absent. It then reads the AspectRatioItem styleable and applies
 * only the attributes that were set.
 */
package com.dormevan.splice.project.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.splice.video.editor.R

class AspectRatioItem : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.aspect_ratio_item, this)

        val imageView = findViewById<ImageView>(R.id.aspect_ratio_image)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.aspect_ratio_image))
            )
        val textView = findViewById<TextView>(R.id.aspect_ratio_label)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.aspect_ratio_label))
            )

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioItem, 0, 0)
        val image = typeArray.getDrawable(R.styleable.AspectRatioItem_aspect_ratio_image)
        val label = typeArray.getString(R.styleable.AspectRatioItem_aspect_ratio_label)

        // The drawable becomes the image view's background, not its source, so it is drawn to the
        // view's full bounds.
        image?.let { imageView.background = it }
        label?.let { textView.text = it }

        // Returns the TypedArray for reuse, so it must not be read after this call.
        typeArray.recycle()
    }
}
