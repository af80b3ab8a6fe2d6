/*
 * Declares a suspending fetch by project id whose result is a ProjectPreferences value.
 */
package app.domain.repository

import app.editor.model.ProjectPreferences

interface ThumbnailSource {
    suspend fun fetchThumbnail(projectId: String): ProjectPreferences
}
