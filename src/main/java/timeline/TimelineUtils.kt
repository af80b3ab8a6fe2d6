package timeline

import app.clip.AudioClipDescription2
import app.util.MathUtils
import kotlin.math.roundToLong

object TimelineUtils {
    /**
     * Whether [timeMicros] falls inside the clip's span on the timeline, less a margin of
     * 100_000 / speed at each edge, so a split there leaves two parts.
     */
    fun isTimeInClip(clip: AudioClipDescription2, timeMicros: Long): Boolean {
        val margin = (100_000L / clip.speed).roundToLong()
        return MathUtils.isInRange(
            timeMicros,
            clip.inPointMicros + margin,
            clip.durationOnTimelineMicros + clip.inPointMicros - margin,
            false,
        )
    }
}
