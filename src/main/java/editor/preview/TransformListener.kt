/*
 * Receives a preview transform made of integer position, flip flags, scale and rotation, and also
 * carries the Lifecycle contract it extends.
 */
package editor.preview

import graphics.gl.Lifecycle

interface TransformListener : Lifecycle {
    fun applyTransform(
        x: Int,
        y: Int,
        isHorizontallyFlipped: Boolean,
        isVerticallyFlipped: Boolean,
        scaleFactor: Float,
        rotation: Float
    )
}
