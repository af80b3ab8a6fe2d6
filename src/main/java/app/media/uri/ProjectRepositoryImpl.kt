/*
 * Stores and loads video-editing projects through a ProjectLoader, converting between the
 * in-memory ProjectDescription2 tree and flat row entities grouped in a ProjectWithTimeline. Reads
 * rebuild descriptions from loaded rows with buildTimeline and the shared
 * CompositeLocalDataSource. Insert flattens every track of the timeline into per-clip entities
 * keyed by project id and order index. Each operation wraps its work in
 * base.functional.runCatching, converts the Throwable error to a SpliceError with retryResult, and
 * passes the result through logResult. Suspending operations switch to the IO dispatcher, while
 * getItems moves its flow upstream onto it with flowOn.
 */
package app.media.uri

import mappers.toTransitionType
import mappers.toAudioSettingsColumns
import columns.BackgroundColumns
import columns.CropModeColumns
import columns.ProjectSettingsColumns
import columns.TrimPointsColumns
import concurrency.Dispatchers
import app.clip.AudioClipDescription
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
import app.util3.mapErrorWithMeta
import mappers.toMediaAssetColumns
import mappers.toFilterColumns
import base.functional.Either
import analytics2.EventLogger
import mappers.toMaskColumns
import mappers.toAdjustmentColumns
import mappers.toAudioAssetColumns
import app.editor.model.VideoClip.Background
import app.editor.model.Framing as Crop
import app.editor.model.Transition
import project.io.ProjectLoader
import app.timeline2.ProjectWithTimeline
import app.timeline.logResult
import app.clip.MainVideoClipDescription
import memo.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The clock only supplies the update time on insert, and the data source is handed to
 * buildTimeline on every read.
 */
class ProjectRepositoryImpl(
    private val dao: ProjectLoader,
    private val dispatcherProvider: Dispatchers,
    internal val logger: EventLogger,
    internal val inputDescriptionFactory: CompositeLocalDataSource,
    private val systemTime: Clock,
) : ItemRepository {

    /**
     * Loads one project by key on the IO dispatcher and rebuilds its description.
     */
    override suspend fun get(
        key: String,
    ): Either<SpliceError, ProjectDescription2> = withContext(dispatcherProvider.io()) {
        // A missing project makes !! throw inside runCatching, so it comes back as the error side
        // of the Either instead of escaping the call.
        base.functional.runCatching { dao.getProject(key)!!.buildTimeline(inputDescriptionFactory) }
            .retryResult()
            .logResult(logger)
    }

    /**
     * Not suspending: the Flow is returned at once, and only building the flow runs inside
     * runCatching.
     */
    override fun getItems(): Either<SpliceError, Flow<List<ProjectDescription2>>> =
        base.functional.runCatching {
            // A null emission becomes an empty list. Mapping runs for each emission when the flow
            // is collected, so a failure in buildTimeline reaches the collector rather than this
            // Either. flowOn moves both the observing and the mapping to the IO dispatcher.
            dao.observeProjects().map { it.orEmpty().map { project -> project.buildTimeline(inputDescriptionFactory) } }
                .flowOn(dispatcherProvider.io())
        }.retryResult().logResult(logger)

    /**
     * Runs on the IO dispatcher and reports the outcome of the loader call below as an Either with
     * Unit.
     */
    override suspend fun delete(key: String): Either<SpliceError, Unit> =
        withContext(dispatcherProvider.io()) {
            // The loader call made for this key is selectClip, and any exception it throws becomes
            // the error side.
            base.functional.runCatching { dao.selectClip(key) }
                .retryResult()
                .logResult(logger)
        }

    /**
     * Flattens the whole project into entities and hands them to the loader in one aggregate. An
     * exception while building any entity fails the insert as a whole, and the loader is then
     * never called.
     */
    override suspend fun insert(
        item: ProjectDescription2,
    ): Either<SpliceError, Unit> = withContext(dispatcherProvider.io()) {
        val project = item
        base.functional.runCatching {
            // Read once per insert and stored as updatedAtMillis, while createdAtMillis is copied
            // unchanged from the item.
            val now = systemTime.now()
            // Every child entity below carries this id, which links it to the project row.
            val projectId = project.projectId
            val projectEntity = ProjectEntity(
                id = projectId,
                name = project.projectName,
                createdAtMillis = project.createdAt,
                updatedAtMillis = now,
                projectSettings = ProjectSettingsColumns(
                    resolution = project.settings.resolution,
                    aspectRatio = project.settings.ratio,
                    fps = project.settings.fps,
                    isTextAnimationEnabled = project.settings.textAnimationEnabled,
                ),
            )
            // Builds one entity per main clip, with orderIndex set to the clip's position in the
            // list. The asset duration is passed only for InputMainVideoClipDescriptionImpl clips
            // and is null for any other implementation. The when over the framing is an
            // expression, so it must cover every subtype, and a new subtype needs a branch here.
            // The background sets isBlur true only for Blank and a color only for Solid. A null
            // background, crop, filter or mask stays null.
            val videoTrackEntities = (project.timeline).videoTrack.clips
                .mapIndexed { index, videoClip ->
                    MainClipEntity(
                        projectId = projectId,
                        orderIndex = index,
                        asset = videoClip.asset.toMediaAssetColumns((videoClip as? MainVideoClipDescription.InputMainVideoClipDescriptionImpl)?.assetDurationMicros),
                        trimPoints = TrimPointsColumns(
                            inPointMicros = videoClip.trimInPointMicros,
                            outPointMicros = videoClip.trimOutPointMicros,
                        ),
                        speed = videoClip.speed,
                        audioSettings = videoClip.audioSettings?.toAudioSettingsColumns(),
                        cropMode = videoClip.cropMode?.let { cropMode: Crop ->
                            CropModeColumns(
                                // stored crop type code
                                type = when (cropMode) {
                                    is Crop.FillFraming -> CropType.FILL
                                    is Crop.FitFraming -> CropType.FIT
                                    is Crop.FreehandFraming -> CropType.FREEHAND
                                },
                                positionX = cropMode.position.x,
                                positionY = cropMode.position.y,
                                scaleFactor = cropMode.scaleFactor,
                                rotation = cropMode.rotation,
                            )
                        },
                        isHorizontallyFlipped = videoClip.isHorizontallyFlipped,
                        isVerticallyFlipped = videoClip.isVerticallyFlipped,
                        background = videoClip.background?.let { bg ->
                            BackgroundColumns(
                                isBlur = bg is Background.Blank,
                                color = (bg as? Background.Solid)?.color,
                            )
                        },
                        filter = videoClip.filter?.toFilterColumns(),
                        adjustments = videoClip.adjustments.toAdjustmentColumns(),
                        mask = videoClip.mask?.toMaskColumns(),
                    )
                }.toList()
            // orderIndex is the position in the full overlays list before filtering, so video
            // overlays and captions share one index space. For overlays [video, caption, video],
            // the video entities get 0 and 2 and the caption gets 1. Overlays of neither type are
            // dropped from both lists.
            val overlayTrackEntities = (project.timeline).overlays
                .mapIndexed { index, overlayClip: OverlayClip ->
                    when (overlayClip) {
                        is OverlayVideoClipDescription -> {
                            // Crop values are stored as flat columns. A null cropMode gives null
                            // for all four, and unlike the main track no crop type is stored.
                            OverlayClipEntity(
                                projectId = projectId,
                                orderIndex = index,
                                asset = overlayClip.asset.toMediaAssetColumns((overlayClip as? OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl)?.assetDurationMicros),
                                inPointMicros = overlayClip.inPointMicros,
                                trimPoints = TrimPointsColumns(
                                    inPointMicros = overlayClip.trimInPointMicros,
                                    outPointMicros = overlayClip.trimOutPointMicros,
                                ),
                                speed = overlayClip.speed,
                                audioSettings = overlayClip.audioSettings?.toAudioSettingsColumns(),
                                positionX = overlayClip.cropMode?.position?.x,
                                positionY = overlayClip.cropMode?.position?.y,
                                scaleFactor = overlayClip.cropMode?.scaleFactor,
                                rotation = overlayClip.cropMode?.rotation,
                                isHorizontallyFlipped = overlayClip.isHorizontallyFlipped,
                                isVerticallyFlipped = overlayClip.isVerticallyFlipped,
                                filter = overlayClip.filter?.toFilterColumns(),
                                adjustments = overlayClip.adjustments.toAdjustmentColumns(),
                                mask = overlayClip.mask?.toMaskColumns(),
                            )
                        }

                        else -> null
                    }
                }.filterNotNull()
            // A second pass over the same overlays list that keeps only captions, each with its
            // original index.
            val overlayCaptionEntities = (project.timeline).overlays
                .mapIndexed { index, overlayClip: OverlayClip ->
                    when (overlayClip) {
                        is CaptionDescription -> {
                            // The cast to InputCaptionDescriptionImpl throws for any other caption
                            // implementation, which fails the whole insert. After the cast,
                            // overlayClip is smart-cast, so positionY reads position without
                            // casting again.
                            OverlayCaptionEntity(
                                projectId = projectId,
                                orderIndex = index,
                                text = overlayClip.text,
                                inPointMicros = overlayClip.inPointMicros,
                                durationMicros = overlayClip.durationOnTimelineMicros,
                                fontPath = overlayClip.fontPath,
                                fontColor = overlayClip.fontColor,
                                fontSize = overlayClip.fontSize,
                                positionX = (overlayClip as CaptionDescription.InputCaptionDescriptionImpl).position?.x,
                                positionY = overlayClip.position?.y,
                                rotation = overlayClip.rotation,
                                scaleFactor = overlayClip.scale,
                                backgroundColor = overlayClip.backgroundColor,
                                mask = overlayClip.mask?.toMaskColumns(),
                            )
                        }

                        else -> null
                    }
                }.filterNotNull()
            // Transitions come from a map: the key, converted with toInt, becomes orderIndex, and
            // the value supplies the duration and type. A null duration makes !! throw and fails
            // the insert. Each type-specific column is filled only when the transition type
            // matches. For example, a Push fills pushDirection and leaves the color and the other
            // direction columns null.
            val transitionEntities = (project.timeline)
                .videoTrack.transitions.map { (key, value) ->
                    TransitionEntity(
                        projectId = projectId,
                        orderIndex = key.toInt(),
                        durationMicros = value.durationOnTimelineMicros!!,
                        type = value.type.toTransitionType(),
                        colorFadeRed = (value.type as? Transition.ColorFade)?.color?.r,
                        colorFadeGreen = (value.type as? Transition.ColorFade)?.color?.g,
                        colorFadeBlue = (value.type as? Transition.ColorFade)?.color?.b,
                        pushDirection = (value.type as? Transition.Push)?.direction,
                        scaleFadeRotationDirection = (value.type as? Transition.ScaleFade)?.rotationDirection,
                        warpDirection = (value.type as? Transition.Warp)?.direction,
                        wipeDirection = (value.type as? Transition.Wipe)?.direction,
                    )
                }
            // Builds one entity per audio track from the track's first clip, indexed by the
            // track's position. An empty track makes first() throw NoSuchElementException, which
            // fails the insert. As with video, the asset duration is passed only for
            // InputAudioClipDescriptionImpl clips.
            val audioTrackEntities = (project.timeline)
                .audioTracks
                .mapIndexed { index, audioTrack: AudioTrackDescription ->
                    audioTrack.clips.first().let { audioClip ->
                        AudioClipEntity(
                            projectId = projectId,
                            orderIndex = index,
                            asset = audioClip.asset
                                .toAudioAssetColumns((audioClip as? AudioClipDescription.InputAudioClipDescriptionImpl)?.assetDurationMicros),
                            inPointMicros = audioClip.inPointMicros,
                            trimPoints = TrimPointsColumns(
                                inPointMicros = audioClip.trimInPointMicros,
                                outPointMicros = audioClip.trimOutPointMicros,
                            ),
                            speed = audioClip.speed,
                            audioSettings = audioClip.audioSettings?.toAudioSettingsColumns(),
                        )
                    }
                }
            // Groups the project row and all child lists into one value so the loader receives
            // them together.
            val localAggregate = ProjectWithTimeline(
                project = projectEntity,
                audioClips = audioTrackEntities,
                mainTrackClips = videoTrackEntities,
                overlayClips = overlayTrackEntities,
                overlayCaptions = overlayCaptionEntities,
                transitions = transitionEntities,
            )
            // The last step, reached only when every entity above was built without an exception.
            dao.loadProject(localAggregate)
        }.retryResult().logResult(logger)
    }

    /**
     * Converts the Throwable error side to a SpliceError by calling mapErrorWithMeta with fixed
     * arguments.
     */
    private fun <T> Either<Throwable, T>.retryResult(): Either<SpliceError, T> =
        mapErrorWithMeta(2, 4, 2)

    /**
     * The same conversion, exposed as a plain function that is visible within the module.
     */
    internal fun <T> retryResult(result: Either<Throwable, T>): Either<SpliceError, T> = result.retryResult()
}
