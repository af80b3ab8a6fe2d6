package app.timeline.clips

import app.timeline.clip.TransitionView
import app.timeline.state.TransitionViewManagerState

/**
 * Mutable holder: both references stay null and trackIndex stays 0 until assigned.
 */
class PlaybackState(val onClipIdChanged: (String) -> Unit) {

    var waveformHolder: TransitionView? = null

    var clip: TransitionViewManagerState? = null

    var trackIndex: Int = 0
}
