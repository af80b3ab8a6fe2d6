package dimensions

import android.view.View
import com.splice.video.editor.R

/**
 * Sizes shared by clip views on a track.
 */
object ClipDimensions {

    /**
     * Half the clip outline stroke: neighbouring clips overlap by twice this, so their outlines
     * meet in one stroke width.
     */
    fun clipSpacing(view: View): Float =
        view.resources.getDimension(R.dimen.clip_outline_stroke) / 2f
}
