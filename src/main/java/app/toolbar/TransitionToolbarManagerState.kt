/*
 * Locates a transition by its track and the exiting clip's index.
 */
package app.toolbar

import app.clip.VideoTrackDescription

data class TransitionToolbarManagerState(
    val trackDescription: VideoTrackDescription,
    val exitingClipIndex: Int,
)
