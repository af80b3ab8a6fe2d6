/*
 * Suspending step that takes a ProjectDescription2 and returns an updated one, with no error
 * result.
 */
package history.state

import app.clip.ProjectDescription2

interface ProjectUpdater {
    suspend fun update(projectDescription: ProjectDescription2): ProjectDescription2
}
