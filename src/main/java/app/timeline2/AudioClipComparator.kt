/*
 * Orders audio clip entities by their orderIndex; buildTimeline uses it to sort audio clips before
 * turning each into a track.
 */
package app.timeline2

import app.project.entity.AudioClipEntity
import java.util.Comparator

class AudioClipComparator: Comparator<AudioClipEntity> {

    override fun compare(
        clip1: AudioClipEntity?,
        clip2: AudioClipEntity?,
    ): Int {
        return compareValues(
            clip1!!.orderIndex,
            clip2!!.orderIndex,
        )
    }
}
