/*
 * Binds a music repository to a ProjectRepository and adds no members itself.
 */
package xa

import app.projects.repository.ProjectRepository
import music.repository.MusicRepository

internal class MusicUseCaseImpl(
    private val musicRepository: MusicRepository
): ProjectRepository
