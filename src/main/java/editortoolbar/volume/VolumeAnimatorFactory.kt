/*
 * Each call builds a new animator whose value runs up to the component's screen width. Its update
 * listener slides the volume and fade panels.
 */
package editortoolbar.volume

import android.animation.ValueAnimator
import com.dormevan.splice.common.ui.editortoolbar.ui.volume.VolumeComponent

class VolumeAnimatorFactory(private val component: VolumeComponent) : () -> ValueAnimator {
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(component.screenWidth).apply {
            addUpdateListener(VolumeAnimatorUpdateListener(component))
        }
    }
}
