/*
 * Lambda held by a MainEditorFragment that applies a timeline selection with an edit action,
 * tagging it with the SHORTCUT_MENU trigger.
 */
package com.dormevan.splice.editor

import app.clip.TimelineDescription2
import app.editor.action.EditAction
import kotlin.jvm.internal.Lambda

internal class ShortcutMenuActionFunction(
  @JvmField val fragment: MainEditorFragment
) : Lambda<Unit>(2), Function2<TimelineDescription2, EditAction, Unit> {
  override fun invoke(
    timelineDescription: TimelineDescription2,
    actionDescription: EditAction
  ) {
    // viewModel is read from the fragment on every call.
    fragment.viewModel.applyTimelineSelection(timelineDescription, actionDescription, ActionTrigger.SHORTCUT_MENU)
  }
}
