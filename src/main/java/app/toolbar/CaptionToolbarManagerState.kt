/*
 * Snapshot for the caption toolbar, which finds the selected caption by its index in the overlay
 * list, alongside fonts, playhead and project preferences.
 */
package app.toolbar

import app.clip.OutputCaptionDescription
import app.clip.VisualOutputDescription
import app.editor.action2.ClipProperty
import app.editor.model.ProjectPreferences
import app.font.Font

data class CaptionToolbarManagerState(
  val overlayList: List<VisualOutputDescription>,
  val selectedCaptionIndex: Int,
  val caption: OutputCaptionDescription,
  val playhead: Long,
  val fonts: List<Font>,
  val projectPreferences: ProjectPreferences,
  val selectedToolbarItemType: ClipProperty?,
) {
  init {
    // Construction fails unless the entry at selectedCaptionIndex equals caption by data equality;
    // an index outside overlayList throws before the check runs.
    require(overlayList[selectedCaptionIndex] == caption)
  }
}
