/*
 * Declares a suspending export that takes a name, an aspect ratio, media paths and a
 * text-animation flag, and returns a string.
 */
package app.domain.repository

import app.editor.model.ProjectSettings

interface MediaExporter {
    suspend fun exportMedia(
        projectName: String,
        aspectRatio: ProjectSettings.AspectRatio,
        mediaPaths: List<String>,
        textAnimationEnabled: Boolean
    ): String
}
