/*
 * Callback contract of TimelineView2. The callback classes in this package each forward to exactly
 * one of these methods through the view's listener field. Edit events carry the changed tracks or
 * overlays together with an EditAction, and the other events carry no data.
 */
package app.editor.ui

import app.clip.AudioTrackDescription
import app.clip.OverlayClip
import app.clip.VideoTrackDescription2
import app.editor.action.EditAction

interface TimelineListener {

    fun onEditingStarted()

    fun onTrackChanged(newTrack: VideoTrackDescription2, actionDescription: EditAction)

    /**
     * Also receives positionMicros, which TrackMovedCallback, TrackMovedByStepCallback and
     * TrackDroppedCallback pass through unchanged.
     */
    fun onTrackMoved(
        newTrack: VideoTrackDescription2,
        positionMicros: Long,
        actionDescription: EditAction
    )

    fun onZoomIn()

    fun onZoomOut()

    fun onSelectionCleared()

    fun onOverlaysChanged(
        overlays: List<OverlayClip>,
        actionDescription: EditAction
    )

    fun onTracksChanged(
        tracks: List<AudioTrackDescription>,
        actionDescription: EditAction
    )

    fun onPlayheadSeeked()

    fun onLayoutChanged()

    fun onScrolled()

    fun onRulerTapped()
}
