package app.media.uri

import androidx.appcompat.widget.n_2
import audio.toSourceInfo
import columns.BackgroundColumns
import columns.CropModeColumns
import columns.ProjectSettingsColumns
import columns.TrimPointsColumns
import concurrency.Dispatchers
import app.clip.AudioTrackDescription
import app.clip.CaptionDescription
import app.clip.OverlayClip
import app.clip.OverlayVideoClipDescription
import app.clip.ProjectDescription2
import splice.data.CompositeLocalDataSource
import splice.data.ItemRepository
import app.project.entity.AudioClipEntity
import app.project.entity.CropType
import app.project.entity.MainClipEntity
import app.project.entity.OverlayCaptionEntity
import app.project.entity.OverlayClipEntity
import app.project.entity.ProjectEntity
import app.project.entity.TransitionEntity
import app.editor.telemetry.SpliceError
import extensions.mapErrorWithMeta
import extensions.toStatsRecord
import filters.toFilterPair
import base.functional.Either
import analytics2.EventLogger
import mappers.copyAdRequest
import mappers.toAdjustmentColumns
import mappers.toAudioAssetColumns
import model.ClipBackground.Background
import model.Crop
import app.editor.model.Transition
import project.io.ProjectLoader
import app.timeline2.ProjectWithTimeline
import results.logResult
import memo.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Implements ItemRepository over ProjectLoader. Every public call wraps its work in Either.catch,
 * converts the Throwable to a SpliceError through retryResult, and logs the result, so callers get
 * an Either rather than an exception.
 */
class ProjectRepositoryImpl(
    private val dao: ProjectLoader,
    private val dispatcherProvider: Dispatchers,
    internal val logger: EventLogger,
    internal val inputDescriptionFactory: CompositeLocalDataSource,
    private val systemTime: Clock,
) : ItemRepository {

    /**
     * Loading and timeline building both run on the io dispatcher. A failure in either becomes a
     * Left.
     */
    override suspend fun load(
        id: String,
    ): Either<SpliceError, ProjectDescription2> = withContext(dispatcherProvider.io()) {
        Either.catch { dao.getProject(id).buildTimeline(inputDescriptionFactory) }
            .retryResult()
            .logResult(logger)
    }

    /**
     * Either.catch only guards building the Flow, because map is lazy. Exceptions from
     * buildTimeline or the DAO during collection are thrown from the Flow itself, not returned as
     * a Left. flowOn moves that per-emission work onto the io dispatcher.
     */
    override fun getItems(): Either<SpliceError, Flow<List<ProjectDescription2>>> =
        Either.catch {
            dao.observeProjects().map { it.map { project -> project.buildTimeline(inputDescriptionFactory) } }
                .flowOn(dispatcherProvider.io())
        }.retryResult().logResult(logger)

    /**
     * Removal goes through dao.selectClip with the given id.
     */
    override suspend fun delete(id: String): Either<SpliceError, Unit> =
        withContext(dispatcherProvider.io()) {
            Either.catch { dao.selectClip(id) }
                .retryResult()
                .logResult(logger)
        }

    /**
     * Saving builds every entity first and makes a single dao.loadProject call at the end. If any
     * mapping step throws, nothing is passed to the DAO and a Left is returned.
     */
    override suspend fun save(
        project: ProjectDescription2,
    ): Either<SpliceError, Unit> = withContext(dispatcherProvider.io()) {
        Either.catch {
            // Read once, so every part of this save shares the same lastModified. createdAt is
            // carried over from the project unchanged.
            val now = systemTime.now()
            val projectId = project.getProjectId()
            val projectEntity = ProjectEntity(
                id = projectId,
                name = project.getProjectName(),
                createdAtMillis = project.getCreatedAt(),
                updatedAtMillis = now,
                projectSettings = ProjectSettingsColumns(
                    resolution = project.getId().resolution,
                    aspectRatio = project.getId().ratio,
                    fps = project.getId().fps,
                    isTextAnimationEnabled = project.getId().textAnimationEnabled,
                ),
            )
            // The order of a main clip is its index in the video track. The crop type numbers are
            // persisted values, and changing them would misread rows already stored. The when has
            // no else branch, so adding a Crop subtype fails to compile here until it gets a code.
            // For the background, Hidden is stored as transparent with no color and Solid keeps
            // its color. Any other background is stored as not transparent with a null color.
            val videoTrackEntities = (project.getInPointMicros()).getVideoTrack().getClips()
                .mapIndexed { index, videoClip ->
                    MainClipEntity(
                        projectId = projectId,
                        orderIndex = index,
                        asset = videoClip.getAsset().toStatsRecord(videoClip.getAssetDurationMicros()),
                        trimPoints = TrimPointsColumns(
                            inPointMicros = videoClip.getTrimInPointMicros(),
                            outPointMicros = videoClip.getTrimOutPointMicros(),
                        ),
                        speed = videoClip.getSpeed(),
                        audioSettings = videoClip.getAudioSettings()?.toSourceInfo(),
                        cropMode = videoClip.getCropMode()?.let { cropMode: Crop ->
                            CropModeColumns(
                                // stored crop type code
                                type = when (cropMode) {
                                    is Crop.Fill -> CropType.FILL
                                    is Crop.Fit -> CropType.FIT
                                    is Crop.Freehand -> CropType.FREEHAND
                                },
                                positionX = cropMode.getPosition().x,
                                positionY = cropMode.getPosition().y,
                                scaleFactor = cropMode.getScaleFactor(),
                                rotation = cropMode.getRotation(),
                            )
                        },
                        isHorizontallyFlipped = videoClip.getHorizontallyFlipped(),
                        isVerticallyFlipped = videoClip.getVerticallyFlipped(),
                        background = videoClip.getBackground()?.let { bg ->
                            BackgroundColumns(
                                isBlur = bg is Background.Hidden,
                                color = (bg as? Background.Solid)?.color,
                            )
                        },
                        filter = videoClip.getFilter()?.toFilterPair(),
                        adjustments = videoClip.getAdjustments().toAdjustmentColumns(),
                        mask = videoClip.getMask()?.copyAdRequest(),
                    )
                }.toList()
            // Video overlays and captions come from the same overlay list, and the index is taken
            // before filterNotNull. Order values therefore record each item's position in the
            // combined list. With [video, caption, video], videos get 0 and 2 and the caption gets
            // 1, which keeps their relative order. Overlays of any other kind are not saved.
            val overlayTrackEntities = (project.getInPointMicros()).getOverlayClips()
                .mapIndexed { index, overlayClip: OverlayClip ->
                    when (overlayClip) {
                        is OverlayVideoClipDescription -> {
                            OverlayClipEntity(
                                projectId = projectId,
                                orderIndex = index,
                                asset = overlayClip.asset.toStatsRecord(overlayClip.assetDurationMicros),
                                inPointMicros = overlayClip.inPointMicros,
                                trimPoints = TrimPointsColumns(
                                    inPointMicros = overlayClip.trimInPointMicros,
                                    outPointMicros = overlayClip.trimOutPointMicros,
                                ),
                                speed = overlayClip.speed,
                                audioSettings = overlayClip.audioSettings?.toSourceInfo(),
                                positionX = overlayClip.getCropMode()?.position?.x,
                                positionY = overlayClip.getCropMode()?.position?.y,
                                scaleFactor = overlayClip.getCropMode()?.scaleFactor,
                                rotation = overlayClip.getCropMode()?.rotation,
                                isHorizontallyFlipped = overlayClip.horizontallyFlipped,
                                isVerticallyFlipped = overlayClip.verticallyFlipped,
                                filter = overlayClip.filter?.toFilterPair(),
                                adjustments = overlayClip.adjustments.toAdjustmentColumns(),
                                mask = overlayClip.mask?.copyAdRequest(),
                            )
                        }

                        else -> null
                    }
                }.filterNotNull()
            // Indices here come from the same shared list as the overlay videos, so they must keep
            // being taken before filtering.
            val overlayCaptionEntities = (project.getInPointMicros()).getOverlayClips()
                .mapIndexed { index, overlayClip: OverlayClip ->
                    when (overlayClip) {
                        is CaptionDescription -> {
                            OverlayCaptionEntity(
                                projectId = projectId,
                                orderIndex = index,
                                text = overlayClip.getText(),
                                inPointMicros = overlayClip.getInPointMicros(),
                                durationMicros = overlayClip.getDurationOnTimelineMicros(),
                                fontPath = overlayClip.getFontPath(),
                                fontColor = overlayClip.getFontColor(),
                                fontSize = overlayClip.getFontSize(),
                                positionX = overlayClip.position?.x,
                                positionY = overlayClip.position?.y,
                                rotation = overlayClip.rotation,
                                scaleFactor = overlayClip.scale,
                                backgroundColor = overlayClip.getBackgroundColor(),
                                mask = overlayClip.getMask()?.copyAdRequest(),
                            )
                        }

                        else -> null
                    }
                }.filterNotNull()
            // The order comes from the transition map key. The color channels are filled only for
            // ColorFade and each direction only for its own transition type. Every other column is
            // null.
            val transitionEntities = (project.getInPointMicros())
                .getVideoTrack().getTransitions().map { (key, value) ->
                    TransitionEntity(
                        projectId = projectId,
                        orderIndex = key.toInt(),
                        durationMicros = value.getDurationOnTimelineMicros(),
                        type = n_2.E(value.getType()),
                        colorFadeRed = (value.getType() as? Transition.ColorFade)?.color?.red,
                        colorFadeGreen = (value.getType() as? Transition.ColorFade)?.color?.green,
                        colorFadeBlue = (value.getType() as? Transition.ColorFade)?.color?.blue,
                        pushDirection = (value.getType() as? Transition.Push)?.direction,
                        scaleFadeRotationDirection = (value.getType() as? Transition.ScaleFade)?.rotationDirection,
                        warpDirection = (value.getType() as? Transition.Warp)?.direction,
                        wipeDirection = (value.getType() as? Transition.Wipe)?.direction,
                    )
                }
            // Only the first clip of each audio track is saved, and order is the track's index. An
            // empty track makes first() throw, which fails the whole save.
            val audioTrackEntities = (project.getInPointMicros())
                .getAudioTracks()
                .mapIndexed { index, audioTrack: AudioTrackDescription ->
                    audioTrack.getClips().first().let { audioClip ->
                        AudioClipEntity(
                            projectId = projectId,
                            orderIndex = index,
                            asset = audioClip.getAsset()
                                .toAudioAssetColumns(audioClip.getAssetDurationMicros()),
                            inPointMicros = audioClip.inPointMicros,
                            trimPoints = TrimPointsColumns(
                                inPointMicros = audioClip.getTrimInPointMicros(),
                                outPointMicros = audioClip.getTrimOutPointMicros(),
                            ),
                            speed = audioClip.getSpeed(),
                            audioSettings = audioClip.getAudioSettings()?.toSourceInfo(),
                        )
                    }
                }
            val localAggregate = ProjectWithTimeline(
                project = projectEntity,
                audioClips = audioTrackEntities,
                mainTrackClips = videoTrackEntities,
                overlayClips = overlayTrackEntities,
                overlayCaptions = overlayCaptionEntities,
                transitions = transitionEntities,
            )
            dao.loadProject(localAggregate)
        }.retryResult().logResult(logger)
    }

    /**
     * Every public method routes its Throwable through this before logging.
     */
    private fun <T> Either<Throwable, T>.retryResult(): Either<SpliceError, T> =
        mapErrorWithMeta(2, 4, 2)
}
