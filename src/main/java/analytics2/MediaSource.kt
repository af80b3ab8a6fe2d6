/*
 * Two singleton media origins, files or gallery, each with a string label.
 */
package analytics2

sealed class MediaSource(
    val label: String
) {
    object Files : MediaSource("files")
    object Gallery : MediaSource("gallery")
}
