/*
 * Editor-wide input for the toolbars: the timeline, the selected clip and voice recording state,
 * both nullable, plus playhead, fonts, preferences, timeline duration and selected item.
 */
package app.toolbar

import app.clip.TimelineDescription2 as TimelineDescription
import app.editor.action2.Clip
import app.editor.action2.ClipProperty
import app.editor.model.ProjectPreferences
import app.font.Font

data class EditorToolbarManagerState(
  val timelineDescription: TimelineDescription,
  val selection: Clip?,
  val voiceRecordState: RecordState?,
  val playhead: Long,
  val fonts: List<Font>,
  val projectPreferences: ProjectPreferences,
  val timelineDurationMicros: Long,
  val selectedToolbarItemType: ClipProperty?,
)
