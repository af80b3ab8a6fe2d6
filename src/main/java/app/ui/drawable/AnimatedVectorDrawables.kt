package app.ui.drawable

import android.graphics.drawable.AnimatedVectorDrawable
import android.widget.ImageView

/**
 * The image's drawable as an animated vector, or null when it shows anything else.
 */
fun ImageView.asAnimatedVectorDrawable(): AnimatedVectorDrawable? = drawable as? AnimatedVectorDrawable
