/*
 * Wraps a project's id, creation time, name, settings and timeline model behind the Effect2
 * interface, exposing them through its overridden properties, and updates them from a
 * ProjectDescription2 through apply, which also refreshes a cached snapshot.
 */
package app.project

import app.clip.ProjectDescription2 as ProjectDescription
import app.clip.ProjectDescription2
import app.editor.model.Effect2
import app.editor.model.ProjectSettings
import app.editor.model.Timeline

class ProjectImpl(
    private val projectId: String,
    private val createdAt: Long,
    private var projectName: String,
    private val timeline: TimelineModel,
    private var settings: ProjectSettings,
) : Effect2 {

    private var cachedDescription: ProjectDescription? = null

    override val title: String
        get() = projectId

    override val mediaSource: ProjectSettings
        get() = settings

    /**
     * Before the first apply the cache is null, so each read builds a fresh snapshot without
     * storing it.
     */
    override val mediaItemSource: ProjectDescription
        get() = cachedDescription ?: describe()

    override val textStyle: Timeline
        get() = timeline

    override val description: String
        get() = projectName

    override fun apply(description: ProjectDescription2) {
        // A description for another project fails here with IllegalArgumentException before any
        // field changes.
        require(projectId == description.projectId)
        settings = description.settings
        projectName = description.projectName
        timeline.applyDescription(description.timeline)
        cachedDescription = describe()
    }

    /**
     * A snapshot of the current fields, with the timeline's own description.
     */
    private fun describe(): ProjectDescription =
        ProjectDescription.InputProjectDescriptionImpl(projectId, projectName, createdAt, settings, timeline.getEffects())
}
