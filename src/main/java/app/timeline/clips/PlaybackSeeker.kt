/*
 * Holds the seek callback, plus the marker view and the selection state that a direction handler
 * reads to pick its seek time.
 */
package app.timeline.clips

import app.timeline.clip.ReturnToSelectionView
import app.timeline.state.ReturnToSelectionManagerState

class PlaybackSeeker(internal val onSeek: (Long) -> Unit) {

    var markerView: ReturnToSelectionView? = null
    var visibleRange: ReturnToSelectionManagerState? = null
    }
