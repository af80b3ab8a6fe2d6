/*
 * Three-argument lambda on a MainEditorFragment applying a timeline edit at a Long time, matching
 * ShortcutMenuTimelineActionFunction except for the TOOLBAR trigger.
 */
package com.dormevan.splice.editor

import app.clip.TimelineDescription2
import app.editor.action.EditAction
import kotlin.jvm.internal.Lambda

internal class ToolbarTimelineActionFunction(
  @JvmField val fragment: MainEditorFragment
) : Lambda<Unit>(3), Function3<TimelineDescription2, Long, EditAction, Unit> {
  override fun invoke(timelineDescription: TimelineDescription2, time: Long, actionDescription: EditAction) {
    fragment.viewModel.applyTimelineEdit(timelineDescription, time, actionDescription, ActionTrigger.TOOLBAR)
  }
}
