/*
 * Builds a ProjectDescription2 from the same five values that InputProjectDescriptionImpl takes,
 * in the same order.
 */
package app.clip

import app.editor.model.ProjectSettings

interface ProjectDescriptionFactory {
    fun createProjectDescription(
        projectId: String,
        projectName: String,
        createdAt: Long,
        settings: ProjectSettings,
        timeline: TimelineDescription2,
    ): ProjectDescription2
}
