/*
 * Fixed set of adjustable image colour properties, declared without values.
 */
package app.editor.model

enum class ColorAdjustment {
    EXPOSURE,
    CONTRAST,
    SATURATION,
    SHARPNESS,
    TEMPERATURE,
    HUE
}
