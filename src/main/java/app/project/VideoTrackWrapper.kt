package app.project

import app.clip.TrackDescription

import com.meicam.sdk.NvsVideoResolution
import com.meicam.sdk.NvsVideoTrack

import java.util.UUID

import transition2.TrackItem

import app.editor.model.TrackContainer

internal class VideoTrackWrapper(
    val track: NvsVideoTrack,
    val resolution: NvsVideoResolution,
) : BaseTrackWrapper(track), TrackContainer<VideoClip> {

    /**
     * This is a random id made once per wrapper instance.
     */
    val uuid: String = UUID.randomUUID().toString()

    val clipsByIndex = mutableMapOf<Int, TrackItem>()

    /**
     * Each access builds a new description around this wrapper.
     */
    override val videoTimeline: TrackDescription
        get() = TrackDescription.OutputVideoTrackDescriptionImpl(this)
}
