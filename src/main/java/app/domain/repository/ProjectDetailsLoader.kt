/*
 * Declares a suspending lookup of a project description by id, whose result is nullable.
 */
package app.domain.repository

import app.clip.ProjectDescription2

interface ProjectDetailsLoader {
    suspend fun loadProjectDetails(projectId: String): ProjectDescription2?
}
