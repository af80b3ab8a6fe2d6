/*
 * Gives BaseFileCleanupTask the asset paths of every RECORDED audio clip across the given
 * projects. Other audio types, video clips and overlays are not read.
 */
package app.files

import analytics2.EventLogger
import app.clip.ProjectDescription2
import app.domain.repository.ProjectListSource
import app.editor.model.MediaFile
import splice.sync.RemoteValueSource

class VoiceRecordingPathsProvider(
    loadAllProjectsUseCase: ProjectListSource,
    voiceRecordingFileRepository: RemoteValueSource,
    eventLogger: EventLogger,
) : BaseFileCleanupTask(loadAllProjectsUseCase, voiceRecordingFileRepository, eventLogger) {

    /**
     * Builds a set, so a recording used by several clips appears once.
     */
    override fun List<ProjectDescription2>.toFilePaths(): Set<String> = buildSet {
        this@toFilePaths.forEach { project ->
            project.timeline.audioTracks.forEach { audioTrack ->
                audioTrack.clips.filter { clip ->
                    clip.asset.audioType == MediaFile.AudioType.RECORDED
                }.forEach { clip ->
                    val recordedAudioPath = clip.asset.path
                    // Adds the original path, not reversedFilePath or playbackPath, so reversed
                    // copies are not collected here.
                    add(recordedAudioPath)
                }
            }
        }
    }
}
