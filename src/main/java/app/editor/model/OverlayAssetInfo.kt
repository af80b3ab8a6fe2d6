/*
 * Pairs a media asset with a nullable duration in microseconds.
 */
package app.editor.model

data class OverlayAssetInfo(
    val asset: MediaFile.Media,
    val durationMicros: Long?
)
