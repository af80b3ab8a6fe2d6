/*
 * Wraps an NvsVideoTrack and its resolution as a VideoTrack of VideoClip, with a random id per
 * instance, empty mutable clip list and index map, and a description built from itself.
 */
package app.project

import app.clip.VideoTrackDescription

import com.meicam.sdk.NvsVideoResolution
import com.meicam.sdk.NvsVideoTrack

import java.util.UUID

import app.editor.model.TimelineOwner
import app.editor.model.VideoTrack

internal class VideoTrackWrapper(
    val track: NvsVideoTrack,
    val resolution: NvsVideoResolution,
) : VideoTrack<VideoClip> {

    override val uuid: String = UUID.randomUUID().toString()

    override val clips = mutableListOf<VideoClip>()

    override val clipsByIndex = mutableMapOf<Int, TimelineOwner>()

    override fun getVideoTimeline(): VideoTrackDescription =
        VideoTrackDescription.OutputVideoTrackDescriptionImpl(this)
}
