package app.editor.action2

/**
 * Where a selected clip came from; a user-imported video or overlay opens on the crop property.
 */
enum class ClipSource {
    VIDEO_USER_IMPORTED,
}
