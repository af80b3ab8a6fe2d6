/*
 * Checks each audio clip in a project's timeline against the matching remote session source and
 * re-resolves assets that are not present there. The load entry point copies the project with the
 * rewritten timeline, and runCatching turns anything thrown along the way into an Either failure,
 * which is mapped and logged. Tracks and their clips are handled one after another, so each
 * suspend lookup finishes before the next clip starts.
 */
package app.timeline.history

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import app.clip.AudioClipDescription
import app.clip.AudioClipFactory
import app.clip.AudioTrackDescription
import app.clip.ProjectDescription2
import app.clip.TimelineDescription2
import app.editor.model.MediaFile.AudioType
import app.editor.telemetry.ExportFailure
import app.editor.telemetry.SpliceError
import app.projects.repository.ProjectKeyResolver
import app.timeline.logResult
import app.tracks.TrackUrls
import app.util3.mapErrorWithMeta
import base.functional.Either
import base.functional.asSuccess
import base.functional.flatMapError
import base.functional.getOrNull
import base.functional.map
import history.state.ProjectLoader
import splice.sync.RemoteSessionSource

class ProjectRemoteAssetHandlerImpl(
    private val emporiumRepository: RemoteSessionSource,
    private val eclipsRepository: RemoteSessionSource,
    private val audioClipDescriptionFactory: AudioClipFactory,
    private val retrieveSongByIdUseCase: ProjectKeyResolver,
    private val eventLogger: EventLogger
) : ProjectLoader {
    /**
     * If one clip's resolver error is rethrown from downloadFromEclips, the whole project load
     * fails here. No partial timeline is returned.
     */
    override suspend fun load(project: ProjectDescription2): Either<SpliceError, ProjectDescription2> =
        base.functional.runCatching {
            resolveRemoteAssetsInProject(project.timeline).let { timeline ->
                project.copy(timeline = timeline)
            }

        }.mapErrorWithMeta(2, 9, 3).logResult(eventLogger)

    private suspend fun resolveRemoteAssetsInProject(
        model: TimelineDescription2
    ): TimelineDescription2 =
        model.copy(
            audioTracks = model.audioTracks.map { group ->
                resolveRemoteAssetGroup(group)
            }
        )

    private suspend fun resolveRemoteAssetGroup(group: AudioTrackDescription): AudioTrackDescription =
        group.withClips(
            group.clips.map { resolveRemoteAsset(it) }
        )

    private suspend fun resolveRemoteAsset(clip: AudioClipDescription): AudioClipDescription {
        // Clips without a URL are returned unchanged, as are clips whose asset type is neither
        // emporium nor eclips.
        if (!clip.asset.hasUrl) return clip
        val isPresent = when (clip.asset.audioType) {
            AudioType.EMPORIUM -> emporiumRepository.isPresent(clip.asset.playbackPath)
            AudioType.ECLIPS -> eclipsRepository.isPresent(clip.asset.playbackPath)
            else -> return clip
        }
        // Only absent assets go on to resolution. A present asset keeps its original clip
        // instance.
        return if (isPresent) clip else downloadFromEclips(clip)
    }

    private suspend fun downloadFromEclips(clip: AudioClipDescription): AudioClipDescription {
        eventLogger.log(AnalyticsEvent.AudioLoadingCompleted)
        // Emporium paths are mapped to a track id; other assets use their path directly.
        val trackId = when (clip.asset.audioType) {
            // An emporium path with no entry in TrackUrls.trackIds gives a null id, as does a null
            // path. For example, an unmapped emporium clip goes down the null branch and is
            // rebuilt with isMissing set to true.
            AudioType.EMPORIUM -> clip.asset.path?.let { TrackUrls.trackIds[it] }
            else -> clip.asset.path
        }
        return if (trackId == null) {
            // The rebuilt clip keeps its in point, trims, speed and audio settings.
            // assetDurationMicros is passed only for InputAudioClipDescriptionImpl clips and is
            // null otherwise.
            audioClipDescriptionFactory.create(
                asset = clip.asset.copy(isMissing = true),
                assetDurationMicros = (clip as? AudioClipDescription.InputAudioClipDescriptionImpl)?.assetDurationMicros,
                inPointMicros = clip.inPointMicros,
                trimInPointMicros = clip.trimInPointMicros,
                trimOutPointMicros = clip.trimOutPointMicros,
                speed = clip.speed,
                audioSettings = clip.audioSettings
            )
        } else {
            // On success the asset points at the returned key as its URL, with the track id as its
            // path and its type switched to ECLIPS. A later load therefore checks
            // eclipsRepository.
            retrieveSongByIdUseCase(trackId, false).map { projectKey ->
                clip.asset.copy(
                    url = projectKey,
                    path = trackId,
                    audioType = AudioType.ECLIPS
                ).also {
                    eventLogger.log(AnalyticsEvent.AudioLoadingStarted)
                }
            }.flatMapError { projectError ->
                val error = projectError.throwable
                eventLogger.log(AnalyticsEvent.AudioLoadingFailed(projectError))
                // An unavailable asset is turned into a success carrying a missing-flagged asset,
                // so the clip is kept. Any other error is thrown and ends the load through
                // runCatching.
                if (error is ExportFailure.AssetUnavailableFailure) {
                    clip.asset.copy(isMissing = true).asSuccess()
                } else {
                    throw (error)
                }
            }.getOrNull().let { assetFile ->
                audioClipDescriptionFactory.create(
                    assetFile ?: clip.asset.copy(isMissing = true),
                    (clip as? AudioClipDescription.InputAudioClipDescriptionImpl)?.assetDurationMicros,
                    clip.inPointMicros,
                    clip.trimInPointMicros,
                    clip.trimOutPointMicros,
                    clip.speed,
                    clip.audioSettings
                )
            }
        }
    }
}
