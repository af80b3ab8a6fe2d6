/*
 * Renders one still frame of a timeline description. It builds a temporary engine timeline from
 * the project settings, applies the description to it, grabs an image at a clamped time and then
 * removes the timeline.
 */
package app.thumbnail

import app.editor.action.durationMicros
import android.graphics.Bitmap
import app.clip.TimelineDescription2 as TimelineDescription
import app.editor.model.ProjectSettings
import app.media4.ThumbnailProvider
import app.veltatix.VeltatixContextWrapper
import app.project.TimelineModel
import app.util2.toNvsRational
import app.util2.toNvsVideoResolution
import com.meicam.sdk.NvsAudioResolution
import com.meicam.sdk.NvsRational

class ThumbnailRenderer(
    private val veltatixContextWrapper: VeltatixContextWrapper
) :
    ThumbnailProvider {

    override fun loadThumbnail(
        projectSettings: ProjectSettings,
        timeline: TimelineDescription,
        timestamp: Long
    ): Bitmap {
        val streamingContext = veltatixContextWrapper.streamingContext
        val videoSize = toNvsVideoResolution(projectSettings)
        val videoFps = toNvsRational(projectSettings.fps)
        val audioResolution =
            NvsAudioResolution()
        audioResolution.sampleRate =
            44100
        audioResolution.channelCount =
            2
        // The timeline must exist before the description is applied and the frame is grabbed; it
        // is removed only after the grab.
        val newTimeline =
            streamingContext.createTimeline(
                videoSize,
                videoFps,
                audioResolution,
                2
            )
        // Caption fade follows the project's text animation setting and is set before the
        // description is applied.
        streamingContext.setDefaultCaptionFade(
            projectSettings.textAnimationEnabled
        )
        val timelineModel =
            TimelineModel(
                newTimeline
            )
        timelineModel.applyDescription(
            timeline
        )
        val duration =
            timeline.durationMicros
        // Clamps the time into 0 to duration minus 1 microseconds. For a 5,000,000 microsecond
        // timeline, 7,000,000 becomes 4,999,999 and -10 becomes 0. A zero duration gives 0.
        val snappedTimestamp =
            maxOf(0L, minOf(timestamp, duration - 1))
        val screenshot =
            streamingContext.grabImageFromTimeline(
                timelineModel.timeline,
                snappedTimestamp,
                NvsRational(1, 1)
            )
        streamingContext.removeTimeline(
            newTimeline
        )
        return screenshot
    }
}
