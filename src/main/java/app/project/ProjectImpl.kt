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

    override fun getTitle(): String {
        return projectId
    }

    override fun getMediaSource(): ProjectSettings {
        return settings
    }

    override fun getMediaItemSource(): ProjectDescription {
        return cachedDescription ?: ProjectDescription.ProjectDescriptionImpl(this)
    }

    override fun getTextStyle(): Timeline {
        return timeline
    }

    override fun getDescription(): String {
        return projectName
    }

    override fun apply(description: ProjectDescription2) {
        // Throws IllegalArgumentException when the description belongs to another project; this
        // runs before any field is touched, so a mismatch leaves this project unchanged.
        require(projectId == description.getProjectId())
        settings = description.getId()
        projectName = description.getProjectName()
        timeline.applyDescription(description.getInPointMicros())
        // The cache is rebuilt only after every field is updated. Before the first apply,
        // getMediaItemSource builds a fresh description on each call.
        cachedDescription = ProjectDescription.ProjectDescriptionImpl(this)
    }
}
