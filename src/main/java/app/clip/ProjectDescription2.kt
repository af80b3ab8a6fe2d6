/*
 * Holds a project's name, creation time, settings and timeline description under a fixed project
 * id.
 */
package app.clip

import app.editor.model.ProjectSettings

sealed class ProjectDescription2 {

    abstract val projectName: String

    abstract val createdAt: Long

    abstract val settings: ProjectSettings

    abstract val timeline: TimelineDescription2

    abstract val projectId: String

    abstract fun copy(
        projectName: String = this.projectName,
        settings: ProjectSettings = this.settings,
        timeline: TimelineDescription2 = this.timeline,
    ): ProjectDescription2

    data class InputProjectDescriptionImpl(
        override val projectId: String,
        override val projectName: String,
        override val createdAt: Long,
        override val settings: ProjectSettings,
        override val timeline: TimelineDescription2,
    ) : ProjectDescription2() {

        /**
         * Only the name, settings and timeline can be replaced. The projectId and createdAt are
         * always carried over from the receiver.
         */
        override fun copy(
            projectName: String,
            settings: ProjectSettings,
            timeline: TimelineDescription2,
        ): ProjectDescription2 {
            return InputProjectDescriptionImpl(projectId, projectName, createdAt, settings, timeline)
        }
    }

    companion object
}
