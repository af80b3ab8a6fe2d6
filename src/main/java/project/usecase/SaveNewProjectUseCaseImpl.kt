package project.usecase

import app.clip.ProjectDescriptionFactory
import app.domain.repository.MediaExporter
import app.editor.model.AspectRatio
import app.editor.model.ExportFrameRate
import app.editor.model.ExportResolution
import app.editor.model.MediaFile
import app.editor.model.ProjectSettings
import splice.data.ItemRepository
import java.util.UUID

internal class SaveNewProjectUseCaseImpl(
    private val repository: ItemRepository,
    private val createProjectContext: ProjectDescriptionFactory
) : MediaExporter {

    /**
     * Creates and stores a new project and returns its generated id. Export starts at full-HD and
     * 60 fps.
     */
    override suspend fun exportMedia(
        projectName: String,
        aspectRatio: AspectRatio,
        mediaPaths: List<String>,
        textAnimationEnabled: Boolean
    ): String {
        // A random UUID gives each new project a distinct id.
        val projectId = UUID.randomUUID().toString()
        val creationTime = System.currentTimeMillis()
        val settings = ProjectSettings(
            activeResolution = ExportResolution.RES_FULL_HD,
            activeAspectRatio = aspectRatio,
            activeFrameRate = ExportFrameRate.FPS_60,
            textAnimationEnabled = textAnimationEnabled
        )
        // One clip per path, kept in list order; an empty path list yields no clips.
        val clips = mediaPaths.map { path ->
            createProjectContext.create(MediaFile.Media(path = path))
        }
        // The remaining inputs start empty, so the timeline holds only this video track.
        val videoChannel = createProjectContext.createVideoTrackDescription(clips, emptyMap())
        val composition = createProjectContext.createTimelineDescription(emptyList(), videoChannel, emptyList())
        val description = createProjectContext.createProjectDescription(
            projectId = projectId,
            projectName = projectName,
            creationTimestamp = creationTime,
            initialSetting = settings,
            initialComposition = composition
        )
        repository.insert(description)
        return description.projectId
    }
}
