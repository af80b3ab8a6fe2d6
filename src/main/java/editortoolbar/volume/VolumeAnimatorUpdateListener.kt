package editortoolbar.volume

import android.animation.ValueAnimator
import com.dormevan.splice.common.ui.editortoolbar.ui.volume.VolumeComponent

class VolumeAnimatorUpdateListener(private val component: VolumeComponent) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedPercent = animator.animatedValue as Float
        // The fade panel's offset shrinks as the value grows while the volume panel moves left. With
        // screenWidth 1080 and value 270, the fade panel sits at 810 and the volume panel at -270.
        component.binding.audioFadeComponent.root.translationX = component.screenWidth - animatedPercent
        component.binding.volumeComponent.translationX = -animatedPercent
    }
}
