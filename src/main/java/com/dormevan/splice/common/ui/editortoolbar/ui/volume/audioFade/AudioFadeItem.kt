/*
 * A compound view for one fade option. It inflates an icon button and a text label into itself and
 * fills them from the AudioFadeItem XML attributes. If the layout lacks either view, construction
 * fails with a NullPointerException.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui.volume.audioFade

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.splice.video.editor.R

class AudioFadeItem(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    init {
        // With attachToRoot false, the layout's root becomes a child only through the addView call
        // that follows.
        val view = LayoutInflater.from(context).inflate(R.layout.audio_fade_item, this, false)
        addView(view)

        val iconButton = view.findViewById<ImageButton>(R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.icon))
        val label = view.findViewById<TextView>(R.id.label)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.label))

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioFadeItem, 0, 0)

        // Index 0 is read as a drawable for the icon and index 1 as a string for the label. An
        // absent attribute returns null, and the inflated view keeps what the layout gave it.
        val icon = typedArray.getDrawable(0)
        icon?.let(iconButton::setImageDrawable)

        val labelText = typedArray.getString(1)
        labelText?.let(label::setText)

        // The TypedArray must not be read after it is recycled.
        typedArray.recycle()
    }
}
