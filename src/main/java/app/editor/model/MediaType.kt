/*
 * Enumerates three media kinds: video, image and blank.
 */
package app.editor.model

enum class MediaType {
    VIDEO,
    IMAGE,
    BLANK
}
