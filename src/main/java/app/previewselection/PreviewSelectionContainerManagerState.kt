/*
 * An immutable snapshot of the preview's canvas size, aspect ratio, current selection, overlay and
 * clip lists, and last action. Either canvas dimension may be null.
 */
package app.previewselection

import app.clip.VideoClip
import app.clip.VisualOutputDescription
import app.editor.action.Action
import app.editor.action2.Clip
import app.editor.model.ProjectSettings

public data class PreviewSelectionContainerManagerState(
    val canvasWidth: Int?,
    val canvasHeight: Int?,
    val aspectRatio: ProjectSettings.AspectRatio,
    val selection: Clip?,
    val overlays: List<VisualOutputDescription>,
    val clips: List<VideoClip>,
    val lastAction: Action
)
