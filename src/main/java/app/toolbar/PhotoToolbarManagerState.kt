/*
 * Immutable input pairing a photo clip with its track, playhead, project preferences and selected
 * toolbar item, which is null when nothing is selected.
 */
package app.toolbar

import app.clip.OutputMainVideoClipDescription
import app.clip.VideoTrackDescription
import app.editor.action2.ClipProperty
import app.editor.model.ProjectPreferences

data class PhotoToolbarManagerState(
    val trackDescription: VideoTrackDescription,
    val photoClip: OutputMainVideoClipDescription,
    val playhead: Long,
    val projectPreferences: ProjectPreferences,
    val selectedToolbarItemType: ClipProperty?,
)
