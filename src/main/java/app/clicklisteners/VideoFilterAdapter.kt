package app.clicklisteners

import app.editor.model.Effect
import app.filter.FilterCallbacks
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent

/**
 * Preview strength goes to onVideoIntensityChanging and changed strength to onVideoIntensityChanged.
 * The selected effect is never null from here.
 */
internal class VideoFilterAdapter(private val toolbar: VideoToolbarComponent) : FilterCallbacks {
  override fun onFilterSelected(filter: Effect) {
    toolbar.listener?.onVideoFilterChanged(filter)
  }

  override fun onIntensityChanging(strength: Float) {
    toolbar.listener?.onVideoIntensityChanging(strength)
  }

  override fun onIntensityChanged(strength: Float) {
    toolbar.listener?.onVideoIntensityChanged(strength)
  }
}
