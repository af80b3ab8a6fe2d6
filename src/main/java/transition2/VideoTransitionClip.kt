/*
 * Wraps an optional NVS transition as a timeline item, placed so that it ends where the exiting
 * clip's playback ends.
 */
package transition2

import app.clip.VideoTransitionDescription
import app.editor.model.TimelineOwner
import app.editor.model.Transition
import app.project.VideoClip
import com.meicam.sdk.NvsVideoTransition
import java.util.UUID

class VideoTransitionClip(
  override val type: Transition,
  internal val transition: NvsVideoTransition?,

  private val exitingClip: VideoClip,
  private val durationFallback: Long
) : TimelineOwner {

  /**
   * Each instance gets a fresh random id, so two wrappers around the same transition still differ.
   */
  override val id = UUID.randomUUID().toString()

  /**
   * Uses durationFallback when no NVS transition object is present.
   */
  override val duration: Long
    get() = transition?.getVideoTransitionDuration() ?: durationFallback

  override val startTime: Long
    get() {
      // Example: inPoint 1000, trim 2000 to 6000, speed 2 and duration 500 give 1000 + 2000 - 500
      // = 2500.
      return exitingClip.clip.inPoint + ((exitingClip.clip.trimOut - exitingClip.clip.trimIn) / exitingClip.clip.speed).toLong() - duration
    }

  override fun getTimeline(): VideoTransitionDescription {
    return VideoTransitionDescription.OutputVideoTransitionDescriptionImpl(this)
  }

  companion object
}
