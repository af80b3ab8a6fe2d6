package editortoolbar.volume

import android.animation.ValueAnimator
import com.dormevan.splice.common.ui.editortoolbar.ui.volume.VolumeComponent

class VolumeAnimatorUpdateListener(private val component: VolumeComponent) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedPercent = animator.animatedValue as Float
        // The slider offset shrinks as the value grows while the fade view moves left. With
        // screenWidth 1080 and value 270, the slider sits at 810 and the fade view at -270.
        component.binding.sliderGroup.slider.translationX = component.screenWidth - animatedPercent
        component.binding.fadeView.translationX = -animatedPercent
    }
}
