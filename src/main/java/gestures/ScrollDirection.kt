package gestures

/**
 * Direction of the timeline auto-scroll while a clip is dragged or trimmed near an edge.
 */
enum class ScrollDirection {
    Left,
    Right
}
