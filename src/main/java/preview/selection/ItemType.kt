/*
 * Kinds of selected item; each one picks the crop action the view reports.
 */
package preview.selection

enum class ItemType {
  CAPTION,
  IMAGE,
  VIDEO,
  OVERLAY_VIDEO,
  OVERLAY_IMAGE,
  BLANK
}
