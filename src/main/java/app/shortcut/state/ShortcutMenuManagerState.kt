package app.shortcut.state

import app.clip.TimelineDescription2 as TimelineDescription
import app.editor.action2.Clip
import app.timeline.state.AnchorViewPosition

/**
 * Selection and anchor may be null here, unlike in the per-clip states.
 */
data class ShortcutMenuManagerState(
    val timeline: TimelineDescription,
    val selection: Clip?,
    val playhead: Long,
    val timelineDurationMicros: Long,
    val anchorViewPosition: AnchorViewPosition?
) {
    /**
     * The output view of [timeline] the shortcut menus read; its copy gives back an input
     * description.
     */
    val timelineDescription = ShortcutTimelineDescription(timeline)
}
