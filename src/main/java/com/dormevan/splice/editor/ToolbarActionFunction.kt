/*
 * Applies a timeline selection with an edit action through the fragment's view model; it differs
 * from ShortcutMenuActionFunction only in passing ActionTrigger.TOOLBAR.
 */
package com.dormevan.splice.editor

import app.clip.TimelineDescription2
import app.editor.action.EditAction
import kotlin.jvm.internal.Lambda

internal class ToolbarActionFunction(
  @JvmField val fragment: MainEditorFragment
) : Lambda<Unit>(2), Function2<TimelineDescription2, EditAction, Unit> {
  override fun invoke(timelineDescription: TimelineDescription2, actionDescription: EditAction) {
    fragment.viewModel.applyTimelineSelection(timelineDescription, actionDescription, ActionTrigger.TOOLBAR)
  }
}
