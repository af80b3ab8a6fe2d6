/*
 * Per-clip values the view binds: asset, media type, frame time and selection.
 */
package app.galnolor

import app.editor.model.MediaType

data class ReorderClipManagerState(
    val clipId: String,
    val isMissingAsset: Boolean,
    val assetPath: String,
    val clipType: MediaType,
    val timeMicros: Long,
    val isSelected: Boolean
)
