/*
 * The shape kinds a Mask can take, including NONE.
 */
package app.editor.model

enum class MaskType {
    NONE,
    LINE,
    ELLIPSE,
    MIRROR,
    RECT
}
