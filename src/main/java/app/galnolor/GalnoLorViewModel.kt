/*
 * Builds the clip-picker state from the starting clips and the selected clip id. When that id is
 * found, it also dispatches an event to show the clip at its index.
 */
package app.galnolor

import analytics2.EventLogger
import com.dormevan.splice.galnolor.GalnoLorElementDescription
import mvi.IdentityViewModel

class GalnoLorViewModel(
    val projectId: String,
    val initialClips: List<GalnoLorElementDescription>,
    val initialSelectedClipId: String,
    val eventLogger: EventLogger
) : IdentityViewModel<GalnoLorState, GalnoLorEvent>() {

    override fun initialize() {
        val index = initialClips.indexOfFirst { it.clipId == initialSelectedClipId }
        updateState(initialClips, index)

        if (index >= 0) {
            dispatch(GalnoLorEvent.ShowClipAtIndex(index))
        }
    }

    fun updateState(clipList: List<GalnoLorElementDescription>, selectedIndex: Int) {
        updateState(
            GalnoLorState(
                clips = clipList,
                selectedClipIndex = selectedIndex.takeUnless { clipList.size == 1 || it < 0 })
        )
    }
}
