/*
 * Snapshot for the blank clip toolbar: the video track, the blank clip on it, playhead, project
 * preferences and the selected toolbar item, null if none.
 */
package app.toolbar

import app.clip.OutputMainVideoClipDescription
import app.clip.VideoTrackDescription
import app.editor.action2.ClipProperty
import app.editor.model.ProjectPreferences

data class BlankToolbarManagerState(
  val trackDescription: VideoTrackDescription,
  val blankClip: OutputMainVideoClipDescription,
  val playhead: Long,
  val projectPreferences: ProjectPreferences,
  val selectedToolbarItemType: ClipProperty?,
)
