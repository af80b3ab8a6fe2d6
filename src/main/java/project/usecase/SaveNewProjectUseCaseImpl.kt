/*
 * Creates and stores a new project from media paths and returns its generated id. Each path
 * becomes a clip through the Renderable context. The clips form a video track, which goes into a
 * timeline with no other content. The description then gets the name, fixed Full HD 60 fps
 * settings with the given ratio and text-animation flag, and the creation time.
 */
package project.usecase

import app.domain.repository.MediaExporter
import app.editor.model.MediaFile
import app.editor.model.ProjectSettings
import app.editor.model.ProjectSettings.AspectRatio
import app.editor.model.ProjectSettings.FrameRate
import app.editor.model.Renderable
import app.editor.model.Resolution
import splice.data.ItemRepository
import java.util.UUID

internal class SaveNewProjectUseCaseImpl(
    private val repository: ItemRepository,
    private val createProjectContext: Renderable
) : MediaExporter {

    override suspend fun exportMedia(
        projectName: String,
        aspectRatio: AspectRatio,
        mediaPaths: List<String>,
        textAnimationEnabled: Boolean
    ): String {
        // Each call generates a fresh random UUID string, so two calls with the same name still
        // produce distinct projects.
        val projectId = UUID.randomUUID().toString()
        // The creation time is milliseconds since the epoch, taken once before building the
        // description.
        val creationTime = System.currentTimeMillis()
        val settings = ProjectSettings(
            resolution = Resolution.RES_FULL_HD,
            ratio = aspectRatio,
            fps = FrameRate.FPS_60,
            textAnimationEnabled = textAnimationEnabled
        )
        val clips = mediaPaths.map { path ->
            createProjectContext.create(MediaFile.Media(path = path))
        }
        // The track is built with an empty map as its second argument, alongside the clips in the
        // same order as mediaPaths.
        val videoChannel = createProjectContext.createVideoTrackDescription(clips, emptyMap())
        // The other timeline parts are passed as empty lists and null, so the video track holds
        // all the content.
        val composition = createProjectContext.createTimelineDescription(emptyList(), videoChannel, emptyList(), null)
        val description = createProjectContext.createProjectDescription(
            projectId = projectId,
            projectName = projectName,
            createdAt = creationTime,
            settings = settings,
            timeline = composition
        )
        repository.insert(description)
        return description.projectId
    }
}
