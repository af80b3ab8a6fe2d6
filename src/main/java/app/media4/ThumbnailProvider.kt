/*
 * Declares a synchronous call that produces a Bitmap for a project, a timeline description and a
 * timestamp.
 */
package app.media4

import android.graphics.Bitmap
import app.clip.TimelineDescription2
import app.editor.model.ProjectSettings

interface ThumbnailProvider {
    fun loadThumbnail(projectSettings: ProjectSettings, timelineDescription: TimelineDescription2, timestamp: Long): Bitmap
}
