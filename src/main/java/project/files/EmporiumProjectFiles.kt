/*
 * Gives BaseFileCleanupTask the file paths that the given projects reference for EMPORIUM audio.
 * It walks each project's audio tracks and their clips, keeping the asset path of every clip whose
 * asset has a URL and the EMPORIUM audio type.
 */
package project.files

import analytics2.EventLogger
import app.clip.ProjectDescription2
import app.domain.repository.ProjectListSource
import app.editor.model.MediaFile
import app.files.BaseFileCleanupTask
import splice.sync.RemoteSessionSource

class EmporiumProjectFiles(
    loadAllProjectsUseCase: ProjectListSource,
    remoteFileRepository: RemoteSessionSource,
    eventLogger: EventLogger
) : BaseFileCleanupTask(
    loadAllProjectsUseCase,
    remoteFileRepository,
    eventLogger
) {
    /**
     * Paths are collected into a set, so a file used by several clips appears once.
     */
    override fun List<ProjectDescription2>.toFilePaths(): Set<String> =
        buildSet {
            this@toFilePaths.forEach {
                it.timeline.audioTracks.forEach {
                    it.clips.forEach {
                        // Both tests must pass; an asset with a URL but another audio type is
                        // skipped.
                        if (it.asset.hasUrl && it.asset.audioType == MediaFile.AudioType.EMPORIUM) {
                            add(it.asset.path)
                        }
                    }
                }
            }
        }
}
