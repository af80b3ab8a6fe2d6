/*
 * Holds the clips and an optional selected index, which counts only when non-null and not past the
 * last clip.
 */
package app.galnolor

import com.dormevan.splice.galnolor.GalnoLorElementDescription

data class GalnoLorState(
  val clips: List<GalnoLorElementDescription>,
  val selectedClipIndex: Int?
) {
  val hasSelectedClip: Boolean
    get() = selectedClipIndex != null &&
        selectedClipIndex <= (clips.lastIndex)
}
