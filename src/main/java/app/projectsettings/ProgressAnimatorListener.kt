/*
 * Drives a Lottie animation's progress from each frame of a ValueAnimator.
 */
package app.projectsettings

import android.animation.ValueAnimator
import com.airbnb.lottie.LottieAnimationView

internal class ProgressAnimatorListener(private val lottieView: LottieAnimationView) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast fails unless the animator produces Float values, such as one made with ofFloat.
        val animatedValue = animation.animatedValue as Float
        lottieView.progress = animatedValue
    }
}
