package app.editor.action

/**
 * The axis a flip edit mirrors the clip across.
 */
enum class FlipType {
    HORIZONTAL,
    VERTICAL
}
