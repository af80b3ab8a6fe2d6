/*
 * Gives BaseFileCleanupTask, through the toFilePaths override, the reversed-file paths used by a
 * list of projects. For each project it walks the audio tracks, the main video track and the
 * overlays, keeping only non-null reversedFilePath values.
 */
package app.files

import analytics2.EventLogger
import app.clip.CaptionDescription
import app.clip.MainVideoClipDescription
import app.clip.OverlayVideoClipDescription
import app.clip.ProjectDescription2
import app.domain.repository.ProjectListSource
import splice.sync.RemoteValueSource

class ReversedFilePathsProvider(
    loadAllProjectsUseCase: ProjectListSource,
    reverseMediaFileRepository: RemoteValueSource,
    eventLogger: EventLogger,
) : BaseFileCleanupTask(loadAllProjectsUseCase, reverseMediaFileRepository, eventLogger) {

    /**
     * Builds a set, so a reversed file shared by several clips or projects appears once. An empty
     * project list gives an empty set.
     */
    override fun List<ProjectDescription2>.toFilePaths(): Set<String> = buildSet {
        this@toFilePaths.forEach { project ->
            project.timeline.audioTracks.forEach { audioTrack ->
                audioTrack.clips.forEach { clip ->
                    val reversedAudioPath = clip.asset.reversedFilePath
                    reversedAudioPath?.let { add(reversedAudioPath) }
                }
            }
            // Each main-track clip is cast to the input implementation to reach its asset.
            project.timeline.videoTrack.clips.forEach { clip ->
                val reversedPath =
                    (clip as MainVideoClipDescription.InputMainVideoClipDescriptionImpl).asset.reversedFilePath
                reversedPath?.let { add(reversedPath) }
            }
            // Captions, and any overlay that is not an overlay video clip, are skipped before the
            // cast.
            project.timeline.overlays.forEach { clip ->
                if (clip is CaptionDescription || clip !is OverlayVideoClipDescription) return@forEach
                val reversedPath =
                    (clip as OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl).asset.reversedFilePath
                reversedPath?.let { add(reversedPath) }
            }
        }
    }
}
