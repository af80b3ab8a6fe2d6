package preview.selection

import android.animation.ValueAnimator

/**
 * Lays the selection out again at each animated scale of its pulse.
 */
class ScaleUpdateListener(
    private val view: PreviewSelectionView,
    private val model: PreviewSelectionUIModel,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.applyLayout(model, animation.animatedValue as Float)
    }
}
