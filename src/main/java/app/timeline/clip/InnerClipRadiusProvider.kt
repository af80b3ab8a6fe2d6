package app.timeline.clip

import android.view.View
import com.splice.video.editor.R

/**
 * Corner radius of a clip's inner body, the same radius its rounded background uses.
 */
object InnerClipRadiusProvider {

    fun getInnerRadius(view: View): Int =
        view.resources.getDimensionPixelSize(R.dimen.timeline_clip_radius)
}
