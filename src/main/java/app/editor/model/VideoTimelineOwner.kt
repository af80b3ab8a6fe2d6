/*
 * Exposes an owner's video timeline as a VideoTrackDescription, with the clip type bounded by
 * VideoClip.
 */
package app.editor.model

import app.clip.VideoTrackDescription

interface VideoTimelineOwner<VideoClipType : VideoClip> {
    fun getVideoTimeline(): VideoTrackDescription
}
