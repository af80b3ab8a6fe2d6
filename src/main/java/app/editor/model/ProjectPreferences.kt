/*
 * Immutable preferences for one project, identified by projectId. They hold caption and blank
 * colour lists, clip backgrounds, export and text settings and a voice recording count, with
 * data-class equality and copy.
 */
package app.editor.model

import com.dormevan.splice.domain.timeline.entities.ExportSettings
import com.dormevan.splice.domain.timeline.entities.TextPreferences

data class ProjectPreferences(
    val projectId: String,
    val captionColors: List<Int>,
    val captionBackgroundColors: List<Int>,
    val clipBackgrounds: List<VideoClip.Background>,
    val exportSettings: ExportSettings,
    val voiceRecordingCount: Int,
    val latestTextPreferences: TextPreferences,
    val blankForegroundColors: List<Background>,
    val blankBackgroundColors: List<Int>
)
