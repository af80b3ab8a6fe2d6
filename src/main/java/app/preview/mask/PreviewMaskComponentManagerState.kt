/*
 * Snapshot of editor inputs read by updateMask. The mask is drawn only when activated, both canvas
 * sizes are non-null and a masked video clip is selected.
 */
package app.preview.mask

import app.clip.TimelineItem
import app.editor.model.ProjectSettings

data class PreviewMaskComponentManagerState(
    val activated: Boolean,
    val canvasWidth: Int?,
    val canvasHeight: Int?,
    val aspectRatio: ProjectSettings.AspectRatio,
    val selectedElement: TimelineItem?,
    val isSelectionVisibleOnPreview: Boolean
)
