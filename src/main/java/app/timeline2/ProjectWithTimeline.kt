/*
 * Assembles a ProjectDescription2 from a stored project entity and its child clip, caption and
 * transition entities. buildTimeline turns each entity list into model descriptions through the
 * CompositeLocalDataSource it is given. It sorts audio and main-track clips by orderIndex with the
 * comparators, keys transitions by orderIndex, and merges video overlays with captions into one
 * overlay list sorted by orderIndex. The audio tracks, main video track and overlays go into one
 * timeline description, which is then wrapped with the project's id, name, creation time and
 * settings.
 */
package app.timeline2

import app.clip.ProjectDescription2
import splice.data.CompositeLocalDataSource
import app.editor.model.Effect
import app.editor.model.Framing
import app.editor.model.MediaFile
import app.editor.model.NormalizedScreenCoordinate
import app.editor.model.ProjectSettings
import app.editor.model.Transition
import app.editor.model.VideoClip
import app.project.entity.AudioClipEntity
import app.project.entity.CropType
import app.project.entity.MainClipEntity
import app.project.entity.OverlayCaptionEntity
import app.project.entity.OverlayClipEntity
import app.project.entity.ProjectEntity
import app.project.entity.TransitionEntity
import app.project.entity.TransitionType.*
import effect.EffectColor

/** [ProjectEntity] with all the pieces needed to build one [ProjectDescription2]. */
data class ProjectWithTimeline(
    val project: ProjectEntity,
    val audioClips: List<AudioClipEntity>,
    val mainTrackClips: List<MainClipEntity>,
    val overlayClips: List<OverlayClipEntity>,
    val overlayCaptions: List<OverlayCaptionEntity>,
    val transitions: List<TransitionEntity>,
) {

    /**
     * Builds bottom-up: settings, then each track, then the timeline from the tracks, then the
     * project from the timeline, so each factory call only needs earlier results and this object's
     * lists. Empty lists give empty tracks or overlays rather than an error. Main-track clips are
     * passed without inPointMicros, while audio and overlay clips pass their stored inPointMicros.
     * Trim points are optional everywhere: a null trimPoints sends null for both trim in and out.
     */
    fun buildTimeline(factory: CompositeLocalDataSource): ProjectDescription2 {
        val project = this.project
        val projectId = project.id
        val projectName = project.name
        val projectCreatedAt = project.createdAtMillis
        // Copies the four stored settings into the model, renaming aspectRatio to ratio and
        // isTextAnimationEnabled to textAnimationEnabled.
        val projectSettings = with(project.projectSettings) {
            ProjectSettings(
                resolution = resolution,
                ratio = aspectRatio,
                fps = fps,
                textAnimationEnabled = isTextAnimationEnabled,
            )
        }
        // Audio tracks.
        val audioTrackDescriptions = audioClips
            .sortedWith(AudioClipComparator())
            .map { audioClipEntity ->
                factory.createAudioTrack(
                    listOf(
                        factory.create(
                            asset =
                                with(audioClipEntity.asset) {
                                    // Copies the stored audio file fields into the model. Its
                                    // durationMicros is passed separately as
                                    // assetDurationMicros.
                                    MediaFile.Audio(
                                        path = path,
                                        url = url,
                                        name = name,
                                        audioType = audioType,
                                        audioSource = audioSource,
                                        isReversed = isReversed,
                                        reversedFilePath = reversedPath
                                    )
                                },
                            assetDurationMicros = audioClipEntity.asset.durationMicros,
                            inPointMicros = audioClipEntity.inPointMicros,
                            trimInPointMicros = audioClipEntity.trimPoints?.inPointMicros,
                            trimOutPointMicros = audioClipEntity.trimPoints?.outPointMicros,
                            speed = audioClipEntity.speed,
                            audioSettings = audioClipEntity.audioSettings?.toAudioSettings()
                        )
                    )
                )
            }
        // Main video track.
        val mainTrackClipDescriptions = mainTrackClips
            .sortedWith(MainTrackClipComparator())
            .map { mainClipEntity ->
                factory.create(
                    asset = mainClipEntity.asset.toMediaAsset(),
                    assetDurationMicros = mainClipEntity.asset.durationMicros,
                    trimInPointMicros = mainClipEntity.trimPoints?.inPointMicros,
                    trimOutPointMicros = mainClipEntity.trimPoints?.outPointMicros,
                    speed = mainClipEntity.speed,
                    audioSettings = mainClipEntity.audioSettings?.toAudioSettings(),
                    cropMode =
                        mainClipEntity.cropMode
                            ?.let { cropModeEntity ->
                                when (cropModeEntity.type) {
                                    // FILL keeps the stored scale factor and rotation, but the
                                    // stored positionX and positionY are not used.
                                    CropType.FILL -> {
                                        Framing.FillFraming(cropModeEntity.scaleFactor, cropModeEntity.rotation)
                                    }
                                    // FIT takes only the rotation; any stored scale factor or
                                    // position is ignored.
                                    CropType.FIT -> {
                                        Framing.FitFraming(cropModeEntity.rotation)
                                    }
                                    CropType.FREEHAND -> {
                                        // FREEHAND is the only crop type that carries the stored
                                        // position, as a normalized screen coordinate, together
                                        // with scale and rotation. A null cropMode skips this when
                                        // entirely and leaves cropMode null.
                                        Framing.FreehandFraming(
                                            NormalizedScreenCoordinate(cropModeEntity.positionX, cropModeEntity.positionY),
                                            cropModeEntity.scaleFactor,
                                            cropModeEntity.rotation
                                        )
                                    }
                                }
                            },
                    background =
                        mainClipEntity.background
                            ?.let {
                                // Order matters: isBlur is checked before color, so an entity with
                                // the blur flag and a color yields Blank and its color is ignored.
                                // With neither set, the background is null.
                                when {
                                    it.isBlur -> VideoClip.Background.Blank
                                    it.color != null -> VideoClip.Background.Solid(it.color!!)
                                    else -> null
                                }
                            },
                    isHorizontallyFlipped = mainClipEntity.isHorizontallyFlipped,
                    isVerticallyFlipped = mainClipEntity.isVerticallyFlipped,
                    filter = mainClipEntity.filter?.let { Effect.LutEffect(it.id, it.intensity) },
                    mask = mainClipEntity.mask?.toMask(),
                    adjustments = mainClipEntity.adjustments?.toMap() ?: emptyMap(),
                )
            }
        // Transitions keyed by order index; entries without enough data are skipped.
        val transitionsByOrderIndex = buildMap {
            // Each transition entity is converted on its own, in list order. The list does not
            // need to be sorted, because the result is looked up by key.
            for (transition in transitions) {
                val modelTransition =
                    when (transition.type) {
                        BLUR -> Transition.Cut
                        BOUNCE -> Transition.Fade
                        COLOR_DISTANCE -> Transition.Dissolve
                        // COLOR_FADE needs all three channels. If any of red, green or blue is
                        // null, the result is null and the entity is dropped below.
                        COLOR_FADE ->
                            if (transition.colorFadeRed != null && transition.colorFadeGreen != null && transition.colorFadeBlue != null) {
                                Transition.ColorFade(
                                    EffectColor(
                                        transition.colorFadeRed!!,
                                        transition.colorFadeGreen!!,
                                        transition.colorFadeBlue!!
                                    )
                                )
                            } else {
                                null
                            }
                        CROSS_FADE -> Transition.Zoom
                        CROSS_ZOOM -> Transition.Spin
                        DOOM_SCREEN -> Transition.Flip
                        DREAMY -> Transition.Slide
                        FLYEYE -> Transition.Iris
                        GLITCH_DISPLACE -> Transition.Blur
                        GLITCH_MEMORIES -> Transition.Pixelate
                        GLITCH_WAVES -> Transition.Shake
                        INK -> Transition.Bounce
                        MORPH -> Transition.Flash
                        MOSAIC -> Transition.Glitch
                        MULTIPLY -> Transition.Reveal
                        PIXELIZE -> Transition.Stretch
                        // PUSH, SCALE_FADE, WARP and WIPE each wrap a stored direction. A null
                        // direction gives a null transition, which is skipped just like an
                        // incomplete color fade.
                        PUSH -> transition.pushDirection?.let(Transition::Push)
                        RANDOM_SQUARES -> Transition.Tilt
                        RIPPLE -> Transition.Swirl
                        SCALE_FADE ->
                            transition.scaleFadeRotationDirection?.let(Transition::ScaleFade)

                        SLICE_SQUARES -> Transition.Bloom
                        SLICE_VERTICAL -> Transition.Twist
                        SQUEEZE -> Transition.Squeeze
                        STEREO_VIEWER -> Transition.Ripple
                        WARP -> transition.warpDirection?.let(Transition::Warp)

                        WINDOW_BLINDS -> Transition.Shutter
                        WIPE -> transition.wipeDirection?.let(Transition::Wipe)
                        ZOOM -> Transition.Smear
                    }

                // The continue inside buildMap's loop skips the put, so an unmappable transition
                // leaves no entry at all rather than a null value. The factory is called only for
                // transitions that mapped.
                val transitionDescription =
                    modelTransition?.let {
                        factory.createTransitionDescription(
                            durationOnTimelineMicros = transition.durationMicros,
                            type = it
                        )
                    } ?: continue

                // A later entity with the same orderIndex overwrites an earlier one. For example,
                // two entries with orderIndex 3 leave only the second in the map.
                put(transition.orderIndex, transitionDescription)
            }
        }
        // The transition keys are the stored orderIndex values as they are; nothing here checks
        // them against the clip count or the clips' own orderIndex values.
        val mainTrack =
            factory.createVideoTrackDescription(
                clips = mainTrackClipDescriptions,
                transitions = transitionsByOrderIndex
            )
        // Overlay track.
        val videoOverlayClipsWithIndexes = overlayClips.map { overlayClipEntity ->
            overlayClipEntity.orderIndex to
                factory.create(
                    asset = overlayClipEntity.asset.toMediaAsset(),
                    assetDurationMicros = overlayClipEntity.asset.durationMicros,
                    inPointMicros = overlayClipEntity.inPointMicros,
                    trimInPointMicros = overlayClipEntity.trimPoints?.inPointMicros,
                    trimOutPointMicros = overlayClipEntity.trimPoints?.outPointMicros,
                    speed = overlayClipEntity.speed,
                    audioSettings = overlayClipEntity.audioSettings?.toAudioSettings(),
                    cropMode =
                        if (overlayClipEntity.positionX != null &&
                            overlayClipEntity.positionY != null &&
                            overlayClipEntity.scaleFactor != null &&
                            overlayClipEntity.rotation != null
                        ) {
                            // Overlay clips only ever get freehand framing, and only when
                            // position, scale and rotation are all present. A single missing
                            // field, say a null rotation, makes cropMode null rather than a
                            // partial framing.
                            Framing.FreehandFraming(
                                NormalizedScreenCoordinate(overlayClipEntity.positionX!!, overlayClipEntity.positionY!!),
                                overlayClipEntity.scaleFactor!!,
                                overlayClipEntity.rotation!!
                            )
                        } else {
                            null
                        },
                    isHorizontallyFlipped = overlayClipEntity.isHorizontallyFlipped,
                    isVerticallyFlipped = overlayClipEntity.isVerticallyFlipped,
                    filter = overlayClipEntity.filter?.let { Effect.LutEffect(it.id, it.intensity) },
                    mask = overlayClipEntity.mask?.toMask(),
                    adjustments = overlayClipEntity.adjustments?.toMap() ?: emptyMap(),
                )
        }
        // Captions are paired with their orderIndex the same way as video overlays, so both kinds
        // can share one ordering below. A caption passes durationOnTimelineMicros directly instead
        // of an asset duration with trim points.
        val captionOverlayClipsWithIndexes = overlayCaptions.map { overlayCaptionEntity ->
            overlayCaptionEntity.orderIndex to
                factory.createCaption(
                    text = overlayCaptionEntity.text,
                    inPointMicros = overlayCaptionEntity.inPointMicros,
                    durationOnTimelineMicros = overlayCaptionEntity.durationMicros,
                    fontPath = overlayCaptionEntity.fontPath,
                    fontColor = overlayCaptionEntity.fontColor,
                    fontSize = overlayCaptionEntity.fontSize,
                    position =
                        if (overlayCaptionEntity.positionX != null &&
                            overlayCaptionEntity.positionY != null
                        ) {
                            // A position needs both coordinates; a caption with only positionX set
                            // gets a null position. Rotation, background color and scale pass
                            // through as stored.
                            NormalizedScreenCoordinate(overlayCaptionEntity.positionX!!, overlayCaptionEntity.positionY!!)
                        } else {
                            null
                        },
                    rotation = overlayCaptionEntity.rotation,
                    backgroundColor = overlayCaptionEntity.backgroundColor,
                    scale = overlayCaptionEntity.scaleFactor,
                    mask = overlayCaptionEntity.mask?.toMask()
                )
        }
        // Video overlays come first in the concatenation, and Kotlin's sortedWith is stable, so on
        // equal indexes a video overlay stays ahead of a caption. For example, video
        // [(2,v0),(0,v1)] plus captions [(1,c0),(0,c1)] sort to v1, c1, c0, v0. The indexes are
        // then discarded.
        val overlays =
            (videoOverlayClipsWithIndexes + captionOverlayClipsWithIndexes)
                .sortedWith(PairIndexComparator())
                .map { (_, overlay) -> overlay }
        // Each audio clip became its own single-clip track, so audioTracks holds one track per
        // audio entity, in orderIndex order.
        val timeline =
            factory.createTimelineDescription(
                audioTracks = audioTrackDescriptions,
                videoTrack = mainTrack,
                overlays = overlays,
                timeline = null,
            )
        // The id, name, creation time and settings read at the start are attached here, after the
        // whole timeline has been built.
        val projectDescription: ProjectDescription2 =
            factory.createProjectDescription(
                projectId = projectId,
                projectName = projectName,
                createdAt = projectCreatedAt,
                settings = projectSettings,
                timeline = timeline
            )

        return projectDescription
    }
}
