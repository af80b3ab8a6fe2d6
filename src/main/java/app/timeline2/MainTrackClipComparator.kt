/*
 * Orders main-track clip entities by their orderIndex so buildTimeline passes main video clips to
 * the factory in stored order.
 */
package app.timeline2

import app.project.entity.MainClipEntity
import java.util.Comparator

class MainTrackClipComparator: Comparator<MainClipEntity> {

    override fun compare(
        clip1: MainClipEntity?,
        clip2: MainClipEntity?,
    ): Int {
        return compareValues(
            clip1!!.orderIndex,
            clip2!!.orderIndex,
        )
    }
}
