/*
 * Snapshot for the overlay video toolbar: the overlay list, the selected overlay's index, that
 * video clip, playhead and the selected toolbar item.
 */
package app.toolbar

import app.clip.VideoClipDescription
import app.clip.VisualOutputDescription
import app.editor.action2.ClipProperty

data class OverlayVideoToolbarManagerState(
  val overlayList: List<VisualOutputDescription>,
  val selectedClipIndex: Int,
  val videoClip: VideoClipDescription,
  val playhead: Long,
  val selectedToolbarItemType: ClipProperty?,
)
