package app.util2

import app.editor.model.ProjectPreferences
import app.editor.model.VideoClip.Background

/**
 * Keeps the project's recent clip backgrounds: a new background goes to the front and at most four
 * are kept, the same rule as the recent caption colours. A background already in the list leaves
 * the preferences unchanged.
 */
object BackgroundPreferences {
    fun withBackground(projectPreferences: ProjectPreferences, background: Background): ProjectPreferences =
        if (projectPreferences.clipBackgrounds.contains(background)) {
            projectPreferences
        } else {
            projectPreferences.copy(clipBackgrounds = listOf(background).plus(projectPreferences.clipBackgrounds).take(4))
        }
}
