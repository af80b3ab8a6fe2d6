package transition2

import app.clip.VideoTransitionDescription
import app.editor.model.TimelineOwner
import app.editor.model.Transition
import app.project.VideoClip
import com.meicam.sdk.NvsVideoTransition
import java.util.UUID

class VideoTransitionClip(
  internal val type: Transition,
  internal val transition: NvsVideoTransition?,

  private val exitingClip: VideoClip,
  private val durationFallback: Long
) : TimelineOwner {

  /**
   * A new random UUID for each instance, even for the same transition.
   */
  val id = UUID.randomUUID().toString()

  /**
   * Falls back to durationFallback when there is no native transition.
   */
  fun getDuration(): Long {
    return transition?.getVideoTransitionDuration() ?: durationFallback
  }

  fun getStartTime(): Long {
    // Example: in 1000, out 5000, media in 1000, speed 2.0, duration 500 gives 1000 + 2000 - 500 =
    // 2500. toLong truncates toward zero.
    return exitingClip.getTimelineInPoint() + ((exitingClip.getTimelineOutPoint() - exitingClip.getMediaInPoint()) / exitingClip.getSpeed()).toLong() - getDuration()
  }

  override fun getTimeline(): VideoTransitionDescription {
    return VideoTransitionDescription.OutputVideoTransitionDescriptionImpl(this)
  }

  companion object
}
