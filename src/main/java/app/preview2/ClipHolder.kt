/*
 * Mutable holder that pairs a clip container view with its manager state; both fields start null
 * until assigned.
 */
package app.preview2

import app.preview.state.FullScreenPreviewClipContainerManagerState
import com.dormevan.splice.fullscreenpreview.ui.FullScreenPreviewClipContainer

class ClipHolder {
    @JvmField
    var container: FullScreenPreviewClipContainer? = null

    @JvmField
    var clipState: FullScreenPreviewClipContainerManagerState? = null
}
