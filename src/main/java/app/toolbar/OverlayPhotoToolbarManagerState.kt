/*
 * Snapshot for the overlay photo toolbar: the overlay list, the selected overlay's index, that
 * photo clip, playhead and the selected toolbar item.
 */
package app.toolbar

import app.clip.VideoClipDescription
import app.clip.VisualOutputDescription
import app.editor.action2.ClipProperty

data class OverlayPhotoToolbarManagerState(
  val overlayList: List<VisualOutputDescription>,
  val selectedClipIndex: Int,
  val photoClip: VideoClipDescription,
  val playhead: Long,
  val selectedToolbarItemType: ClipProperty?,
)
