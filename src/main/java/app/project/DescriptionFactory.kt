/*
 * Builds the Input*Impl description objects for clips, tracks, transitions, captions, the timeline
 * and the project by passing each argument straight into the matching constructor. Every labelled
 * source argument receives an empty string, and fields with no parameter, such as type, track,
 * audioWaveform and animationSettings, are passed as null. The two duplicate methods cast an
 * existing description to its Input implementation and send its fields back through the matching
 * create, so a copy holds only what that create accepts.
 */
package app.project

import app.clip.AudioClipDescription
import app.clip.AudioTrackDescription
import app.clip.CaptionDescription
import app.clip.MainVideoClipDescription
import app.clip.OverlayClip
import app.clip.OverlayVideoClipDescription
import app.clip.ProjectDescription2
import app.clip.TimelineDescription2
import app.clip.TransitionDescription
import app.clip.VideoTrackDescription2
import splice.data.CompositeDataSource
import splice.data.CompositeLocalDataSource
import app.editor.model.AudioSettings
import app.editor.model.ColorAdjustment
import app.editor.model.Editable2
import app.editor.model.Effect
import app.editor.model.Framing
import app.editor.model.Framing.FreehandFraming
import app.editor.model.Mask
import app.editor.model.MediaFile
import app.editor.model.MediaFile.Media
import app.editor.model.NormalizedScreenCoordinate
import app.editor.model.ProjectSettings
import app.editor.model.VideoClip.Background
import app.editor.model.Renderable
import app.editor.model.Timeline
import app.editor.model.Transition

/**
 * The object has no fields, so one shared instance serves all four interfaces. The two create
 * overloads that take Media both have thirteen parameters and are told apart by type: the fifth is
 * a Long? in the overlay form and the Double? speed in the main form.
 */
object DescriptionFactory : Editable2,
    CompositeDataSource,
    Renderable,
    CompositeLocalDataSource {
    /**
     * Throws ClassCastException for any MainVideoClipDescription that is not
     * InputMainVideoClipDescriptionImpl. The copy gets an empty source and a null
     * mediaInPointMicros and type, because the main-clip create has no parameters for them.
     */
    override fun duplicate(description: MainVideoClipDescription): MainVideoClipDescription {
        description as MainVideoClipDescription.InputMainVideoClipDescriptionImpl
        return create(
            description.asset,
            description.assetDurationMicros,
            description.trimInPointMicros,
            description.trimOutPointMicros,
            description.speed,
            description.audioSettings,
            description.cropMode,
            description.background,
            description.isHorizontallyFlipped,
            description.isVerticallyFlipped,
            description.filter,
            description.mask,
            description.adjustments,
        )
    }

    /**
     * A plain pass-through with no source argument; timeline may be null and is stored as given.
     */
    override fun createTimelineDescription(
        audioTracks: List<AudioTrackDescription>,
        videoTrack: VideoTrackDescription2,
        overlays: List<OverlayClip>,
        timeline: Timeline?,
    ): TimelineDescription2 =
        TimelineDescription2.InputTimelineDescriptionImpl(audioTracks, videoTrack, overlays, timeline)

    /**
     * Here inPointMicros fills the overlay's own inPointMicros field, while the audio create below
     * maps its inPointMicros to mediaInPointMicros. The type is left null.
     */
    override fun create(
        asset: Media,
        assetDurationMicros: Long?,
        inPointMicros: Long?,
        trimInPointMicros: Long?,
        trimOutPointMicros: Long?,
        speed: Double?,
        audioSettings: AudioSettings?,
        cropMode: FreehandFraming?,
        horizontallyFlipped: Boolean?,
        verticallyFlipped: Boolean?,
        filter: Effect?,
        mask: Mask?,
        adjustments: Map<ColorAdjustment, Float>,
    ): OverlayVideoClipDescription =
        OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl(
            /* source = */ "",
            /* asset = */ asset,
            /* assetDurationMicros = */ assetDurationMicros,
            /* inPointMicros = */ inPointMicros,
            /* trimInPointMicros = */ trimInPointMicros,
            /* trimOutPointMicros = */ trimOutPointMicros,
            /* speed = */ speed,
            /* audioSettings = */ audioSettings,
            /* type = */ null,
            /* cropMode = */ cropMode,
            /* horizontallyFlipped = */ horizontallyFlipped,
            /* verticallyFlipped = */ verticallyFlipped,
            /* filter = */ filter,
            /* mask = */ mask,
            /* adjustments = */ adjustments,
        )

    /**
     * All five values pass through in the same order with no conversion or checks.
     */
    override fun createProjectDescription(
        projectId: String,
        projectName: String,
        createdAt: Long,
        settings: ProjectSettings,
        timeline: TimelineDescription2,
    ): ProjectDescription2 =
        ProjectDescription2.InputProjectDescriptionImpl(
            projectId,
            projectName,
            createdAt,
            settings,
            timeline,
        )

    /**
     * mediaInPointMicros is always null because this overload takes no in point. background is the
     * one field the overlay form does not take.
     */
    override fun create(
        asset: Media,
        assetDurationMicros: Long?,
        trimInPointMicros: Long?,
        trimOutPointMicros: Long?,
        speed: Double?,
        audioSettings: AudioSettings?,
        cropMode: Framing?,
        background: Background?,
        horizontallyFlipped: Boolean?,
        verticallyFlipped: Boolean?,
        filter: Effect?,
        mask: Mask?,
        adjustments: Map<ColorAdjustment, Float>,
    ): MainVideoClipDescription =
        MainVideoClipDescription.InputMainVideoClipDescriptionImpl(
            /* source = */ "",
            /* asset = */ asset,
            /* assetDurationMicros = */ assetDurationMicros,
            /* mediaInPointMicros = */ null,
            /* trimInPointMicros = */ trimInPointMicros,
            /* trimOutPointMicros = */ trimOutPointMicros,
            /* speed = */ speed,
            /* audioSettings = */ audioSettings,
            /* background = */ background,
            /* type = */ null,
            /* cropMode = */ cropMode,
            /* horizontallyFlipped = */ horizontallyFlipped,
            /* verticallyFlipped = */ verticallyFlipped,
            /* filter = */ filter,
            /* mask = */ mask,
            /* adjustments = */ adjustments,
        )

    /**
     * The type argument is written fully qualified because VideoClip alone in this package
     * resolves to app.project.VideoClip. track is passed as null.
     */
    override fun createVideoTrackDescription(
        clips: List<MainVideoClipDescription>,
        transitions: Map<Int, TransitionDescription>,
    ): VideoTrackDescription2 =
        VideoTrackDescription2.InputVideoTrackDescriptionImpl<app.editor.model.VideoClip>(
            /* source = */ "",
            /* clips = */ clips,
            /* transitions = */ transitions,
            /* track = */ null,
        )

    /**
     * This is a positional call: an empty string comes first, null goes in the second and last
     * positions, and only the duration and transition type come from the caller.
     */
    override fun createTransitionDescription(
        durationOnTimelineMicros: Long,
        type: Transition,
    ): TransitionDescription = TransitionDescription.InputVideoTransitionDescriptionImpl("", null, durationOnTimelineMicros, type, null)

    /**
     * Also throws ClassCastException for other implementations. The extra inPointMicros argument
     * moves speed to sixth place, which only the overlay create accepts, so the copy also keeps
     * its inPointMicros.
     */
    override fun duplicate(description: OverlayVideoClipDescription): OverlayVideoClipDescription {
        description as OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl
        return create(
            description.asset,
            description.assetDurationMicros,
            description.inPointMicros,
            description.trimInPointMicros,
            description.trimOutPointMicros,
            description.speed,
            description.audioSettings,
            description.cropMode,
            description.isHorizontallyFlipped,
            description.isVerticallyFlipped,
            description.filter,
            description.mask,
            description.adjustments,
        )
    }

    /**
     * animationSettings is always null. position and mask may be null, as CaptionClip also accepts.
     */
    override fun createCaption(
        text: String,
        inPointMicros: Long,
        durationOnTimelineMicros: Long,
        fontPath: String,
        fontColor: Int?,
        fontSize: Int,
        position: NormalizedScreenCoordinate?,
        rotation: Float,
        backgroundColor: Int?,
        scale: Float,
        mask: Mask?,
    ): CaptionDescription =
        CaptionDescription.InputCaptionDescriptionImpl(
            /* source = */ "",
            /* text = */ text,
            /* inPointMicros = */ inPointMicros,
            /* durationOnTimelineMicros = */ durationOnTimelineMicros,
            /* fontPath = */ fontPath,
            /* fontColor = */ fontColor,
            /* fontSize = */ fontSize,
            /* position = */ position,
            /* rotation = */ rotation,
            /* backgroundColor = */ backgroundColor,
            /* scale = */ scale,
            /* mask = */ mask,
            /* animationSettings = */ null,
        )

    /**
     * inPointMicros is stored as mediaInPointMicros, and audioWaveform starts as null.
     */
    override fun create(
        asset: MediaFile.Audio,
        assetDurationMicros: Long?,
        inPointMicros: Long?,
        trimInPointMicros: Long?,
        trimOutPointMicros: Long?,
        speed: Double?,
        audioSettings: AudioSettings?,
    ): AudioClipDescription =
        AudioClipDescription.InputAudioClipDescriptionImpl(
            /* source = */ "",
            /* asset = */ asset,
            /* assetDurationMicros = */ assetDurationMicros,
            /* mediaInPointMicros = */ inPointMicros,
            /* trimInPointMicros = */ trimInPointMicros,
            /* trimOutPointMicros = */ trimOutPointMicros,
            /* speed = */ speed,
            /* audioSettings = */ audioSettings,
            /* audioWaveform = */ null,
        )

    /**
     * A positional call with an empty string, the clips and null, using TimelineClip as the
     * explicit type argument.
     */
    override fun createAudioTrack(clips: List<AudioClipDescription>): AudioTrackDescription =
        AudioTrackDescription.InputAudioTrackDescriptionImpl<app.editor.model.TimelineClip>("", clips, null)
}
