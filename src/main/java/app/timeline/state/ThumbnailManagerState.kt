/*
 * Inputs for one thumbnail lookup: asset path, media type, time, thumbnail spacing and missing
 * flag.
 */
package app.timeline.state

import app.editor.model.MediaType

data class ThumbnailManagerState(
        val isMissingAsset: Boolean,
        val assetPath: String,
        val type: MediaType,
        val time: Long,
        val microsPerThumbnail: Long
)
