/*
 * On each animator frame, sets the tile's icon offset and rebinds the same model so the tile
 * redraws.
 */
package app.timeline.clip

import android.animation.ValueAnimator
import app.timeline.state.ClipTileUIModel

class ClipTileAnimationUpdateListener(private val targetView: ClipTileView, private val model: ClipTileUIModel)  : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must produce Int values, or this cast fails.
        targetView.iconOffset = valueAnimator.animatedValue as Int
        targetView.bindState(model)
    }

}
