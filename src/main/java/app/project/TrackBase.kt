package app.project

import app.clip.AudioTrackDescription
import com.meicam.sdk.NvsTrack

/**
 * An engine track with the clips this app placed on it, in track order.
 */
abstract class TrackBase(internal val nvsTrack: NvsTrack) {
    val clips: MutableList<ClipAdjustable> = mutableListOf()

    abstract fun applyClipChanges(update: AudioTrackDescription)
}
