/*
 * Reads project preferences by id from the entry repository and returns the stored value on
 * success. On an error, the error itself is dropped. A fallback is then assembled from the
 * companion defaults: Full HD, 30 fps, high bit rate export, zero voice recordings, a default
 * TextPreferences, and the two empty blank-colour lists.
 */
package project.usecase

import app.domain.repository.ThumbnailSource
import app.editor.model.Background
import app.editor.model.ProjectPreferences
import app.editor.model.ProjectSettings
import app.editor.model.Resolution
import com.dormevan.splice.domain.timeline.entities.ExportSettings
import com.dormevan.splice.domain.timeline.entities.TextPreferences
import splice.data.EntryRepository

internal class LoadProjectPreferencesUseCaseImpl(private val repository: EntryRepository) :
    ThumbnailSource {
    /**
     * This never fails: any fetch error yields default preferences for this id, with empty colour
     * and background lists.
     */
    override suspend fun fetchThumbnail(projectId: String): ProjectPreferences =
        when (val preferences = repository.fetch(projectId)) {
            is base.functional.Either.Error -> ProjectPreferences(
                projectId = projectId,
                captionColors = emptyList(),
                captionBackgroundColors = emptyList(),
                clipBackgrounds = emptyList(),
                exportSettings = DEFAULT_EXPORT_SETTINGS,
                voiceRecordingCount = 0,
                latestTextPreferences = TextPreferences(),
                blankForegroundColors = DEFAULT_ENTRIES,
                blankBackgroundColors = DEFAULT_INDEXES
            )

            is base.functional.Either.Success -> preferences.value
        }

    companion object {
        /**
         * These export settings live in the companion and are public, so every fallback uses this
         * one instance and other code can read it.
         */
        val DEFAULT_EXPORT_SETTINGS = ExportSettings(
            Resolution.RES_FULL_HD,
            ProjectSettings.FrameRate.FPS_30,
            ExportSettings.BitRate.HIGH
        )
        /**
         * These lists are empty, so the fallback carries no blank foregrounds or background colours.
         */
        val DEFAULT_ENTRIES = listOf<Background>()
        /**
         * This Int list feeds blankBackgroundColors in the fallback, while DEFAULT_ENTRIES feeds
         * blankForegroundColors.
         */
        val DEFAULT_INDEXES = listOf<Int>()
    }
}
