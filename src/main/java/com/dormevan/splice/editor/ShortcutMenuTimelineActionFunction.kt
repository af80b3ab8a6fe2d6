/*
 * Three-argument lambda on a MainEditorFragment that applies a timeline edit at a Long time with
 * an edit action, tagged SHORTCUT_MENU.
 */
package com.dormevan.splice.editor

import app.clip.TimelineDescription2
import app.editor.action.EditAction
import kotlin.jvm.internal.Lambda

internal class ShortcutMenuTimelineActionFunction(
  @JvmField val fragment: MainEditorFragment
) : Lambda<Unit>(3), Function3<TimelineDescription2, Long, EditAction, Unit> {
  override fun invoke(
    timelineDescription: TimelineDescription2,
    time: Long,
    actionDescription: EditAction
  ) {
    // The arguments pass through in their original order, with the trigger appended last.
    fragment.viewModel.applyTimelineEdit(timelineDescription, time, actionDescription, ActionTrigger.SHORTCUT_MENU)
  }
}
