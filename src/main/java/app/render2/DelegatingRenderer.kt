package app.render2

import app.playback2.PlayerStateListener
import graphics.gl.Lifecycle
import graphics.gl.Wrapper

/**
 * Forwards lifecycle calls to [provider] and rendering to the renderer it wraps.
 */
class DelegatingRenderer(val provider: Wrapper<PlayerStateListener>) : PlayerStateListener, Lifecycle {
  override fun onCleanup() {
    provider.onCleanup()
  }

  override fun onInit() {
    provider.onInit()
  }

  override fun onPositionChanged(width: Int, height: Int, enabled: Boolean, opacity: Float) {
    // Lifecycle calls go to the wrapper itself. Rendering unwraps on every call and never caches
    // the inner listener.
    provider.unwrap().onPositionChanged(width, height, enabled, opacity)
  }

}
