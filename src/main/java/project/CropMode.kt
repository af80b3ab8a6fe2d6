/*
 * Defines the three crop modes as an enum.
 */
package project

enum class CropMode {
  FIT,

  FILL,

  FREEHAND,
}
