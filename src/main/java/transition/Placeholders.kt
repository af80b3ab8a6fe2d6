package transition

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Transitions used while a placeholder gives way to the loaded image.
 */
object Placeholders {

    // A cross-fade from the placeholder to the image, as the project list does.
    fun defaultTransition(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
