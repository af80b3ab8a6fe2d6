/*
 * Describes each kind of user edit on a video project as one value of a sealed hierarchy, so code
 * that records or reacts to an edit can match on it with an exhaustive when. Each action carries
 * two labels: an EditCategory for the part of the project it touches and an EditType for the kind
 * of change. Most labels are fixed, some are built from the action's own fields, and a few
 * categories are chosen by the caller. Actions that can name the affected timeline item override
 * diff. Each of these passes the project descriptions from before and after the edit to a
 * find...Change helper with considerVolatileItems set to true, except ClipOverlay, which inspects
 * the clip that was added. All other actions keep the base diff, which returns the EMPTY timeline
 * item and never null.
 */
package app.editor.action

import app.clip.ProjectDescription2 as ProjectDescription
import app.clip.VideoClip
import app.editor.model.ColorAdjustment
import app.editor.model.Effect.LutEffect
import app.editor.model.FadeType
import app.editor.model.MaskType
import app.editor.model.MediaType
import app.editor.model.ProjectSettings
import app.editor.model.Transition
import app.timeline.firstElement
import app.timeline.subtractItems
import app.project.entity.CropType
import app.timeline.state.ClipEdge as TrimType
import effect.Rotation as RotationType

/**
 * Subclasses are either objects, for edits with no parameters, or data classes whose constructor
 * fields feed the EditType. Data class equality covers only primary constructor properties. So
 * category and editType declared in a body take part in equals only where they are constructor
 * parameters, as in FilterApplied or AudioFadeSelected.
 */
sealed class EditAction {
    /* Project */
    object Unchanged : EditAction() {
        /**
         * The only action that uses the Unchanged value of both label hierarchies. It keeps the
         * base diff, so it reports EMPTY.
         */
        override val category: EditCategory = EditCategory.Unchanged
        override val editType: EditType = EditType.Unchanged
    }

    /* Project Settings */
    object Pending : EditAction() {
        /**
         * A settings action with the Pending type, which no other action in this hierarchy uses.
         */
        override val category: EditCategory = EditCategory.Settings
        override val editType: EditType = EditType.Pending
    }

    /**
     * Passes the chosen ratio into the type. SettingsAspectRatio(r) yields
     * EditType.AspectRatio(r), and two instances built with the same ratio compare equal.
     */
    data class SettingsAspectRatio(val aspectRatio: ProjectSettings.AspectRatio) : EditAction() {

        override val category: EditCategory = EditCategory.Settings
        override val editType: EditType = EditType.AspectRatio(aspectRatio)
    }

    /**
     * Shares the Adjusted type with CaptionAdjusted and FilterAdjusted, so only the Settings
     * category tells these three apart.
     */
    object SettingsAdjusted : EditAction() {
        override val category: EditCategory = EditCategory.Settings
        override val editType: EditType = EditType.Adjusted
    }

    /* Caption */
    object CaptionDefault : EditAction() {
        /**
         * Default is also the type of FadeDefault, BlankDefault, MusicDefault,
         * VoiceRecordingDefault and ClipOverlay, so a consumer has to check category as well to
         * know what was edited.
         */
        override val category: EditCategory = EditCategory.Caption
        override val editType: EditType = EditType.Default

        /**
         * Looks up the changed caption with volatile items included. CaptionDirect and CaptionFlat
         * make exactly the same call, so these three caption actions differ only in editType.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findCaptionChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object CaptionDirect : EditAction() {
        /**
         * Direct is shared with BlankDirect, PhotoChanged, VideoDirect and the other Direct
         * actions; category is what separates them.
         */
        override val category: EditCategory = EditCategory.Caption
        override val editType: EditType = EditType.Direct

        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findCaptionChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    /**
     * Has no diff override, so diff gives EMPTY, whereas CaptionDefault, CaptionDirect and
     * CaptionFlat ask findCaptionChange for an item.
     */
    object CaptionAdjusted : EditAction() {
        override val category: EditCategory = EditCategory.Caption
        override val editType: EditType = EditType.Adjusted
    }

    object CaptionReset : EditAction() {
        override val category: EditCategory = EditCategory.Caption
        /**
         * Reset is also used by OverlayVideoReset and OverlayPhotoReset.
         */
        override val editType: EditType = EditType.Reset
    }

    object CaptionAnimation : EditAction() {
        override val category: EditCategory = EditCategory.Caption
        /**
         * Animation is also the type of OverlayVideoAnimation and OverlayPhotoAnimation.
         */
        override val editType: EditType = EditType.Animation
    }

    object CaptionTimed : EditAction() {
        override val category: EditCategory = EditCategory.Caption
        /**
         * Timed is used by this action alone.
         */
        override val editType: EditType = EditType.Timed
    }

    object CaptionFilled : EditAction() {
        override val category: EditCategory = EditCategory.Caption
        /**
         * Filled is used by this action alone.
         */
        override val editType: EditType = EditType.Filled
    }

    object CaptionInstant : EditAction() {
        override val category: EditCategory = EditCategory.Caption
        /**
         * Instant is shared with BlankInstant, PhotoInstant and VideoInstant.
         */
        override val editType: EditType = EditType.Instant
    }

    /**
     * The only action filed under Text instead of Caption. TextAnimationEnabled(false) gives
     * EditType.Enabled(false), and Enabled appears nowhere else.
     */
    data class TextAnimationEnabled(val isEnabled: Boolean) : EditAction() {

        override val category: EditCategory = EditCategory.Text
        override val editType: EditType = EditType.Enabled(isEnabled)
    }

    object CaptionFlat : EditAction() {
        override val category: EditCategory = EditCategory.Caption
        override val editType: EditType = EditType.Flat

        /**
         * Same lookup as CaptionDefault and CaptionDirect.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findCaptionChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object CaptionRemoved : EditAction() {
        override val category: EditCategory = EditCategory.Caption
        /**
         * Keeps the base diff, so a removed caption reports EMPTY.
         */
        override val editType: EditType = EditType.Removed
    }

    /**
     * Both fields go into EditType.Trimmed. CaptionTrimmed(edge, "c1") and VideoTrimmed(edge,
     * "c1") therefore have equal editTypes and differ only by category.
     */
    data class CaptionTrimmed(
        val trimType: TrimType,
        val clipId: String
    ) : EditAction() {

        override val category: EditCategory = EditCategory.Caption

        override val editType: EditType = EditType.Trimmed(
            trimType = trimType,
            clipId = clipId
        )
    }

    /**
     * The moved clip's id travels in EditType.Moved. The Music, VoiceRecording, ExtractedAudio,
     * OverlayVideo and OverlayPhoto move actions use the same type.
     */
    data class CaptionMoved(val clipId: String) : EditAction() {
        override val category: EditCategory = EditCategory.Caption
        override val editType: EditType = EditType.Moved(clipId)
    }

    /**
     * A caption moved, scaled or rotated in the preview, filed like the other crops as a freehand
     * crop.
     */
    object CaptionCrop : EditAction() {
        override val category: EditCategory = EditCategory.Caption
        /**
         * Because this is an object, its editType equals BlankCrop(CropType.FREEHAND).editType,
         * since Cropped is a data class compared by cropType.
         */
        override val editType: EditType = EditType.Cropped(cropType = CropType.FREEHAND)
    }

    object CaptionSimple : EditAction() {
        override val category: EditCategory = EditCategory.Caption
        /**
         * Simple is used by this action alone.
         */
        override val editType: EditType = EditType.Simple
    }

    /* Fade */

    object FadeDefault : EditAction() {
        /**
         * Both overrides are inferred, so their declared types are the narrower EditCategory.Fade
         * and EditType.Default objects. A val override may narrow its type this way. This is the
         * only action that fixes the Fade category.
         */
        override val category = EditCategory.Fade
        override val editType = EditType.Default
    }

    /**
     * The caller picks the category, so one class serves several clip kinds.
     * AudioFadeSelected(EditCategory.Music, status, false) reports category Music and editType
     * AudioFadeSelected(status, false). Because category is a constructor property, it also takes
     * part in equality.
     */
    data class AudioFadeSelected(
        override val category: EditCategory,
        val audioFadeStatus: FadeType,
        val isVideoType: Boolean
    ) : EditAction() {
        override val editType: EditType = EditType.AudioFadeSelected(audioFadeStatus,isVideoType)
    }


    /* Transition */
    data class TransitionApplied(val transitionType: Transition?) : EditAction() {

        /**
         * transitionType may be null, and the null passes unchanged into
         * EditType.TransitionApplied(null).
         */
        override val category: EditCategory = EditCategory.Transition
        override val editType: EditType = EditType.TransitionApplied(transitionType)
    }

    /**
     * TransitionDuration(2.5f) and BlankDuration(2.5f) both build EditType.Duration(2.5f), so only
     * category separates them.
     */
    data class TransitionDuration(val duration: Float) : EditAction() {
        override val category: EditCategory = EditCategory.Transition
        override val editType: EditType = EditType.Duration(duration)
    }

    /* Filter */
    data class FilterApplied(
        override val category: EditCategory,
        val filter: LutEffect
    ) : EditAction() {
        /**
         * editType is declared as EditType.FilterApplied rather than EditType, so code holding
         * this action can read editType.filter without a cast. The category comes from the caller.
         */
        override val editType: EditType.FilterApplied = EditType.FilterApplied(filter)
    }

    /**
     * Wraps the same LutEffect in a FilterIntensity type, so an apply and an intensity change on
     * one effect differ only in editType. The narrowed editType again exposes the filter without a
     * cast.
     */
    data class FilterIntensityChanged(
        override val category: EditCategory,
        val filter: LutEffect
    ) : EditAction() {
        override val editType: EditType.FilterIntensity = EditType.FilterIntensity(filter)
    }

    /**
     * Carries no effect, only the caller's category, so two removals in the same category are
     * equal.
     */
    data class FilterRemoved(override val category: EditCategory) : EditAction() {
        override val editType: EditType = EditType.FilterRemoved
    }

    /**
     * Unlike the other filter actions, which take their category from the caller, this one fixes
     * it to Filter.
     */
    object FilterAdjusted : EditAction() {
        override val category: EditCategory = EditCategory.Filter
        override val editType: EditType = EditType.Adjusted
    }

    /* Adjustment */
    data class AdjustmentApplied(
        override val category: EditCategory,
        val type: ColorAdjustment,
        val value: Float
    ) : EditAction() {
        /**
         * Builds the type from both fields. Adjustment t with value 0.3f gives
         * EditType.AdjustmentApplied(t, 0.3f), and a later 0.4f change gives an unequal type.
         */
        override val editType: EditType =
            EditType.AdjustmentApplied(type, value)
    }


    /* Mask */
    data class MaskEdited(override val category: EditCategory) : EditAction() {
        /**
         * Narrowed to the MaskEdit object type. As with all three mask actions, the category is
         * whatever the caller passes.
         */
        override val editType: EditType.MaskEdit = EditType.MaskEdit
    }

    /**
     * Differs from MaskEdited only in type. Its sole property is category, so two MaskTransformed
     * values with the same category are equal.
     */
    data class MaskTransformed(override val category: EditCategory) : EditAction() {
        override val editType: EditType.MaskTransform = EditType.MaskTransform
    }

    data class MaskTypeChanged(
        override val category: EditCategory,
        val type: MaskType
    ) : EditAction() {
        /**
         * The new MaskType is carried into the type and is readable through the narrowed editType
         * without a cast.
         */
        override val editType: EditType.MaskTypeChanged = EditType.MaskTypeChanged(type)
    }

    /* Blank Clip */
    object BlankPlain : EditAction() {
        override val category: EditCategory = EditCategory.Blank
        /**
         * Plain is shared by the Photo, Video, Music, VoiceRecording, OverlayVideo and
         * OverlayPhoto plain actions; none of these overrides diff.
         */
        override val editType: EditType = EditType.Plain
    }

    object BlankDefault : EditAction() {
        override val category: EditCategory = EditCategory.Blank
        override val editType: EditType = EditType.Default

        /**
         * The blank actions with Default, Direct, Flat and Blend types look up the change through
         * findBlankChange with volatile items included.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findBlankChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object BlankDirect : EditAction() {
        override val category: EditCategory = EditCategory.Blank
        override val editType: EditType = EditType.Direct

        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            // Same lookup as BlankDefault.
            return findBlankChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object BlankFlat : EditAction() {
        override val category: EditCategory = EditCategory.Blank
        override val editType: EditType = EditType.Flat

        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            // Same lookup as BlankDefault.
            return findBlankChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object BlankRemoved : EditAction() {
        override val category: EditCategory = EditCategory.Blank
        /**
         * Keeps the base diff, so a removed blank reports EMPTY.
         */
        override val editType: EditType = EditType.Removed
    }

    object BlankInstant : EditAction() {
        override val category: EditCategory = EditCategory.Blank
        /**
         * Keeps the base diff, unlike the blank actions above that call findBlankChange.
         */
        override val editType: EditType = EditType.Instant
    }

    object BlankBlend : EditAction() {
        override val category: EditCategory = EditCategory.Blank
        /**
         * Blend is used by this action alone.
         */
        override val editType: EditType = EditType.Blend

        /**
         * Same lookup as the other overriding blank actions.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findBlankChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    /**
     * Forwards the crop type, so BlankCrop(CropType.FREEHAND) has an editType equal to that of
     * CaptionCrop.
     */
    data class BlankCrop(val cropType: CropType) : EditAction() {

        override val category: EditCategory = EditCategory.Blank

        override val editType: EditType = EditType.Cropped(cropType = cropType)
    }

    /**
     * Trim edge and clip id both land in the Trimmed type, as in the other trim actions.
     */
    data class BlankTrimmed(
        val trimType: TrimType,
        val clipId: String
    ) : EditAction() {

        override val category: EditCategory = EditCategory.Blank

        override val editType: EditType = EditType.Trimmed(
            trimType = trimType,
            clipId = clipId
        )
    }

    /**
     * The duration value goes straight into EditType.Duration.
     */
    data class BlankDuration(val duration: Float) : EditAction() {
        override val category: EditCategory = EditCategory.Blank
        override val editType: EditType = EditType.Duration(duration)
    }

    /* Photo Clip */
    object PhotoPlain : EditAction() {
        override val category: EditCategory = EditCategory.Photo
        /**
         * No diff override, so it reports EMPTY.
         */
        override val editType: EditType = EditType.Plain
    }

    /**
     * Typed Direct despite its name, which puts it with the other Direct actions. It looks up the
     * item through findImageChange.
     */
    object PhotoChanged : EditAction() {
        override val category: EditCategory = EditCategory.Photo
        override val editType: EditType = EditType.Direct

        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findImageChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object PhotoFlat : EditAction() {
        override val category: EditCategory = EditCategory.Photo
        override val editType: EditType = EditType.Flat

        /**
         * Uses findImageChange, the same helper as PhotoChanged.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findImageChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object PhotoKeyed : EditAction() {
        override val category: EditCategory = EditCategory.Photo
        override val editType: EditType = EditType.Keyed

        /**
         * Uses findOverlayImageChange, while PhotoChanged and PhotoFlat use findImageChange. Keyed
         * is shared with VideoKeyed.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findOverlayImageChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object PhotoRemoved : EditAction() {
        override val category: EditCategory = EditCategory.Photo
        /**
         * Keeps the base diff and reports EMPTY.
         */
        override val editType: EditType = EditType.Removed
    }

    object PhotoInstant : EditAction() {
        override val category: EditCategory = EditCategory.Photo
        /**
         * Keeps the base diff and reports EMPTY.
         */
        override val editType: EditType = EditType.Instant
    }

    /**
     * The crop type is forwarded into EditType.Cropped.
     */
    data class PhotoCrop(val cropType: CropType) : EditAction() {

        override val category: EditCategory = EditCategory.Photo

        override val editType: EditType = EditType.Cropped(cropType = cropType)
    }

    /**
     * Rotation is imported under the alias RotationType. PhotoRotation(r) gives
     * EditType.Rotated(r).
     */
    data class PhotoRotation(val rotationType: RotationType) : EditAction() {

        override val category: EditCategory = EditCategory.Photo

        override val editType: EditType = EditType.Rotated(rotationType = rotationType)
    }

    /**
     * PhotoFlip(f) gives EditType.Flipped(f), equal to the editType of VideoFlip(f) with the same
     * f.
     */
    data class PhotoFlip(val flipType: FlipType) : EditAction() {

        override val category: EditCategory = EditCategory.Photo

        override val editType: EditType = EditType.Flipped(flipType = flipType)
    }

    /**
     * Same Duration type as BlankDuration and OverlayPhotoDuration; only category differs.
     */
    data class PhotoDuration(val duration: Float) : EditAction() {
        override val category: EditCategory = EditCategory.Photo
        override val editType: EditType = EditType.Duration(duration)
    }

    /**
     * The trim edge is the imported ClipEdge under its alias TrimType.
     */
    data class PhotoTrimmed(
        val trimType: TrimType,
        val clipId: String
    ) : EditAction() {

        override val category: EditCategory = EditCategory.Photo

        override val editType: EditType = EditType.Trimmed(
            trimType = trimType,
            clipId = clipId
        )
    }

    /* Video Clip */

    data class VideoCrop(val cropType: CropType) : EditAction() {

        /**
         * Forwards the crop type, as the photo and blank crops do.
         */
        override val category: EditCategory = EditCategory.Video

        override val editType: EditType = EditType.Cropped(cropType = cropType)
    }

    /**
     * Uses the AllClips category, the only action that does. Its AllMuted type is a class apart
     * from Muted, so AllClipsMuted(true) and VideoMuted(true) have unequal editTypes even with the
     * same flag.
     */
    data class AllClipsMuted(val isMuted: Boolean) : EditAction() {
        override val category: EditCategory = EditCategory.AllClips
        override val editType: EditType = EditType.AllMuted(isMuted)
    }

    data class VideoFlip(val flipType: FlipType) : EditAction() {

        /**
         * Forwards the flip type into EditType.Flipped.
         */
        override val category: EditCategory = EditCategory.Video

        override val editType: EditType = EditType.Flipped(flipType = flipType)
    }

    object VideoPlain : EditAction() {
        /**
         * No diff override, so it reports EMPTY.
         */
        override val category: EditCategory = EditCategory.Video
        override val editType: EditType = EditType.Plain
    }

    /**
     * Forwards the rotation into EditType.Rotated.
     */
    data class VideoRotation(val rotationType: RotationType) : EditAction() {

        override val category: EditCategory = EditCategory.Video

        override val editType: EditType = EditType.Rotated(rotationType = rotationType)
    }

    /**
     * VideoVolume(0.5f) gives EditType.Volume(0.5f), equal to MusicVolume(0.5f).editType; category
     * separates them.
     */
    data class VideoVolume(val volume: Float) : EditAction() {
        override val category: EditCategory = EditCategory.Video
        override val editType: EditType = EditType.Volume(volume)
    }

    /**
     * The speed factor goes unchanged into EditType.Speed.
     */
    data class VideoSpeed(val speed: Float) : EditAction() {
        override val category: EditCategory = EditCategory.Video
        override val editType: EditType = EditType.Speed(speed)
    }

    /**
     * The flag is stored in the Muted type, so mute and unmute give unequal editTypes.
     */
    data class VideoMuted(val isMuted: Boolean) : EditAction() {
        override val category: EditCategory = EditCategory.Video
        override val editType: EditType = EditType.Muted(isMuted)
    }

    object VideoKeyed : EditAction() {
        override val category: EditCategory = EditCategory.Video
        override val editType: EditType = EditType.Keyed

        /**
         * Uses findOverlayVideoChange, the helper the overlay video actions use.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findOverlayVideoChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    /**
     * Trim edge and clip id both land in the Trimmed type.
     */
    data class VideoTrimmed(
        val trimType: TrimType,
        val clipId: String
    ) : EditAction() {

        override val category: EditCategory = EditCategory.Video

        override val editType: EditType = EditType.Trimmed(
            trimType = trimType,
            clipId = clipId
        )
    }

    /**
     * Cleared is shared with the Music, VoiceRecording, ExtractedAudio and OverlayVideo cleared
     * actions. This one calls findVideoChange, the audio ones call findAudioChange and
     * OverlayVideoCleared calls findOverlayVideoChange.
     */
    object VideoCleared : EditAction() {
        override val category: EditCategory = EditCategory.Video
        override val editType: EditType = EditType.Cleared

        override fun diff(
            oldProjectDescription: ProjectDescription,
            updatedProjectDescription: ProjectDescription
        ): TimelineItem? {
            return findVideoChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object VideoDirect : EditAction() {
        override val category: EditCategory = EditCategory.Video
        override val editType: EditType = EditType.Direct

        /**
         * Same findVideoChange call as VideoCleared and VideoFlat.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findVideoChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object VideoFade : EditAction() {
        /**
         * The inferred overrides narrow to EditCategory.Video and EditType.Fade. The diff goes
         * through findAudioChange, the helper used by the audio categories.
         */
        override val category = EditCategory.Video
        override val editType = EditType.Fade

        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findAudioChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object VideoInstant : EditAction() {
        override val category: EditCategory = EditCategory.Video
        /**
         * Keeps the base diff and reports EMPTY.
         */
        override val editType: EditType = EditType.Instant
    }

    object VideoFlat : EditAction() {
        override val category: EditCategory = EditCategory.Video
        override val editType: EditType = EditType.Flat

        /**
         * Same findVideoChange call as VideoDirect.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findVideoChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object VideoRemoved : EditAction() {
        override val category: EditCategory = EditCategory.Video
        /**
         * Keeps the base diff and reports EMPTY.
         */
        override val editType: EditType = EditType.Removed
    }

    /* Music Clip */
    object MusicPlain : EditAction() {
        override val category: EditCategory = EditCategory.Music
        /**
         * No diff override, so it reports EMPTY.
         */
        override val editType: EditType = EditType.Plain
    }

    /**
     * Passes the volume by name into EditType.Volume.
     */
    data class MusicVolume(val volume: Float) : EditAction() {

        override val category: EditCategory = EditCategory.Music

        override val editType: EditType = EditType.Volume(volume = volume)
    }

    /**
     * The speed goes unchanged into EditType.Speed.
     */
    data class MusicSpeed(val speed: Float) : EditAction() {
        override val category: EditCategory = EditCategory.Music
        override val editType: EditType = EditType.Speed(speed)
    }

    /**
     * Trim edge and clip id both land in the Trimmed type.
     */
    data class MusicTrimmed(
        val trimType: TrimType,
        val clipId: String
    ) : EditAction() {

        override val category: EditCategory = EditCategory.Music

        override val editType: EditType = EditType.Trimmed(
            trimType = trimType,
            clipId = clipId
        )
    }

    /**
     * The mute flag is carried in the Muted type.
     */
    data class MusicMuted(val isMuted: Boolean) : EditAction() {
        override val category: EditCategory = EditCategory.Music
        override val editType: EditType = EditType.Muted(isMuted)
    }

    /**
     * No diff override, so unlike CaptionDefault and BlankDefault it reports EMPTY.
     */
    object MusicDefault : EditAction() {
        override val category: EditCategory = EditCategory.Music
        override val editType: EditType = EditType.Default
    }

    object MusicCleared : EditAction() {
        override val category: EditCategory = EditCategory.Music
        override val editType: EditType = EditType.Cleared

        /**
         * MusicCleared, MusicDirect and MusicFlat all call findAudioChange the same way, so they
         * differ only in editType.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findAudioChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object MusicDirect : EditAction() {
        override val category: EditCategory = EditCategory.Music
        override val editType: EditType = EditType.Direct

        /**
         * Same findAudioChange call as MusicCleared.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findAudioChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object MusicFlat : EditAction() {
        override val category: EditCategory = EditCategory.Music
        override val editType: EditType = EditType.Flat

        /**
         * Same findAudioChange call as MusicCleared.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findAudioChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object MusicRemoved : EditAction() {
        override val category: EditCategory = EditCategory.Music
        /**
         * Keeps the base diff and reports EMPTY.
         */
        override val editType: EditType = EditType.Removed
    }

    /**
     * The moved clip's id is carried in EditType.Moved.
     */
    data class MusicMoved(val clipId: String) : EditAction() {
        override val category: EditCategory = EditCategory.Music
        override val editType: EditType = EditType.Moved(clipId)
    }

    /* Voice Recording Clip */
    object VoiceRecordingPlain : EditAction() {
        /**
         * Same Plain type as MusicPlain; only the VoiceRecording category differs.
         */
        override val category: EditCategory = EditCategory.VoiceRecording
        override val editType: EditType = EditType.Plain
    }

    /**
     * The volume is passed by name into EditType.Volume.
     */
    data class VoiceRecordingVolume(val volume: Float) : EditAction() {

        override val category: EditCategory = EditCategory.VoiceRecording

        override val editType: EditType = EditType.Volume(volume = volume)
    }

    /**
     * The speed goes unchanged into EditType.Speed.
     */
    data class VoiceRecordingSpeed(val speed: Float) : EditAction() {
        override val category: EditCategory = EditCategory.VoiceRecording
        override val editType: EditType = EditType.Speed(speed)
    }

    /**
     * Trim edge and clip id both land in the Trimmed type.
     */
    data class VoiceRecordingTrimmed(
        val trimType: TrimType,
        val clipId: String
    ) : EditAction() {

        override val category: EditCategory = EditCategory.VoiceRecording
        override val editType: EditType = EditType.Trimmed(
            trimType = trimType,
            clipId = clipId
        )
    }

    /**
     * The mute flag is carried in the Muted type.
     */
    data class VoiceRecordingMuted(val isMuted: Boolean) : EditAction() {
        override val category: EditCategory = EditCategory.VoiceRecording
        override val editType: EditType = EditType.Muted(isMuted)
    }

    object VoiceRecordingDefault : EditAction() {
        override val category: EditCategory = EditCategory.VoiceRecording
        /**
         * Keeps the base diff and reports EMPTY, as MusicDefault does.
         */
        override val editType: EditType = EditType.Default
    }

    object VoiceRecordingCleared : EditAction() {
        override val category: EditCategory = EditCategory.VoiceRecording
        override val editType: EditType = EditType.Cleared

        /**
         * VoiceRecordingCleared, VoiceRecordingDirect and VoiceRecordingFlat make the same
         * findAudioChange call as their music counterparts.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findAudioChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object VoiceRecordingDirect : EditAction() {
        override val category: EditCategory = EditCategory.VoiceRecording
        override val editType: EditType = EditType.Direct

        /**
         * Same findAudioChange call as VoiceRecordingCleared.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findAudioChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object VoiceRecordingFlat : EditAction() {
        override val category: EditCategory = EditCategory.VoiceRecording
        override val editType: EditType = EditType.Flat

        /**
         * Same findAudioChange call as VoiceRecordingCleared.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findAudioChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object VoiceRecordingRemoved : EditAction() {
        override val category: EditCategory = EditCategory.VoiceRecording
        /**
         * Keeps the base diff and reports EMPTY.
         */
        override val editType: EditType = EditType.Removed
    }

    /**
     * The moved clip's id is carried in EditType.Moved.
     */
    data class VoiceRecordingMoved(val clipId: String) : EditAction() {
        override val category: EditCategory = EditCategory.VoiceRecording
        override val editType: EditType = EditType.Moved(clipId)
    }

    /* Extracted Audio */
    data class ExtractedAudioVolume(val volume: Float) : EditAction() {

        /**
         * The volume is passed by name into EditType.Volume, shared with the other volume actions.
         */
        override val category: EditCategory = EditCategory.ExtractedAudio

        override val editType: EditType = EditType.Volume(volume = volume)
    }

    /**
     * The speed goes unchanged into EditType.Speed.
     */
    data class ExtractedAudioSpeed(val speed: Float) : EditAction() {
        override val category: EditCategory = EditCategory.ExtractedAudio
        override val editType: EditType = EditType.Speed(speed)
    }

    /**
     * Trim edge and clip id both land in the Trimmed type.
     */
    data class ExtractedAudioTrimmed(
        val trimType: TrimType,
        val clipId: String
    ) : EditAction() {

        override val category: EditCategory = EditCategory.ExtractedAudio
        override val editType: EditType = EditType.Trimmed(
            trimType = trimType,
            clipId = clipId
        )
    }

    /**
     * The moved clip's id is carried in EditType.Moved.
     */
    data class ExtractedAudioMoved(val clipId: String) : EditAction() {
        override val category: EditCategory = EditCategory.ExtractedAudio
        override val editType: EditType = EditType.Moved(clipId)
    }

    /**
     * The mute flag is carried in the Muted type.
     */
    data class ExtractedAudioMuted(val isMuted: Boolean) : EditAction() {
        override val category: EditCategory = EditCategory.ExtractedAudio
        override val editType: EditType = EditType.Muted(isMuted)
    }

    object ExtractedAudioCleared : EditAction() {
        override val category: EditCategory = EditCategory.ExtractedAudio
        override val editType: EditType = EditType.Cleared

        /**
         * ExtractedAudioCleared, ExtractedAudioDirect and ExtractedAudioFlat call findAudioChange
         * the same way.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findAudioChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object ExtractedAudioDirect : EditAction() {
        override val category: EditCategory = EditCategory.ExtractedAudio
        override val editType: EditType = EditType.Direct

        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            // Same findAudioChange call as ExtractedAudioCleared.
            return findAudioChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object ExtractedAudioFlat : EditAction() {
        override val category: EditCategory = EditCategory.ExtractedAudio
        override val editType: EditType = EditType.Flat

        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            // Same findAudioChange call as ExtractedAudioCleared.
            return findAudioChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object ExtractedAudioRemoved : EditAction() {
        override val category: EditCategory = EditCategory.ExtractedAudio
        /**
         * Keeps the base diff and reports EMPTY.
         */
        override val editType: EditType = EditType.Removed
    }

    /* Overlay Video Clip */
    object OverlayVideoPlain : EditAction() {
        override val category: EditCategory = EditCategory.OverlayVideo
        /**
         * No diff override, so it reports EMPTY.
         */
        override val editType: EditType = EditType.Plain
    }

    /**
     * Forwards the crop type into EditType.Cropped.
     */
    data class OverlayVideoCrop(val cropType: CropType) : EditAction() {

        override val category: EditCategory = EditCategory.OverlayVideo

        override val editType: EditType = EditType.Cropped(cropType = cropType)
    }

    /**
     * Forwards the flip type into EditType.Flipped.
     */
    data class OverlayVideoFlipped(val flipType: FlipType) : EditAction() {

        override val category: EditCategory = EditCategory.OverlayVideo

        override val editType: EditType = EditType.Flipped(flipType = flipType)
    }

    /**
     * Trim edge and clip id both land in the Trimmed type.
     */
    data class OverlayVideoTrimmed(
        val trimType: TrimType,
        val clipId: String
    ) : EditAction() {

        override val category: EditCategory = EditCategory.OverlayVideo

        override val editType: EditType = EditType.Trimmed(
            trimType = trimType,
            clipId = clipId
        )
    }

    /**
     * Forwards the rotation into EditType.Rotated.
     */
    data class OverlayVideoRotated(val rotationType: RotationType) : EditAction() {

        override val category: EditCategory = EditCategory.OverlayVideo

        override val editType: EditType = EditType.Rotated(rotationType = rotationType)
    }

    /**
     * The volume goes unchanged into EditType.Volume.
     */
    data class OverlayVideoVolume(val volume: Float) : EditAction() {
        override val category: EditCategory = EditCategory.OverlayVideo
        override val editType: EditType = EditType.Volume(volume)
    }

    /**
     * The speed goes unchanged into EditType.Speed.
     */
    data class OverlayVideoSpeed(val speed: Float) : EditAction() {
        override val category: EditCategory = EditCategory.OverlayVideo
        override val editType: EditType = EditType.Speed(speed)
    }

    /**
     * The mute flag is carried in the Muted type.
     */
    data class OverlayVideoMuted(val isMuted: Boolean) : EditAction() {
        override val category: EditCategory = EditCategory.OverlayVideo
        override val editType: EditType = EditType.Muted(isMuted)
    }

    object OverlayVideoLayout : EditAction() {
        override val category: EditCategory = EditCategory.OverlayVideo
        override val editType: EditType = EditType.Layout

        /**
         * Uses findVideoChange, while OverlayVideoFlat, OverlayVideoDirect and OverlayVideoCleared
         * use findOverlayVideoChange. Layout is shared with OverlayPhotoLayout.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findVideoChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object OverlayVideoAnimation : EditAction() {
        override val category: EditCategory = EditCategory.OverlayVideo
        /**
         * Keeps the base diff and reports EMPTY.
         */
        override val editType: EditType = EditType.Animation
    }

    object OverlayVideoFlat : EditAction() {
        override val category: EditCategory = EditCategory.OverlayVideo
        override val editType: EditType = EditType.Flat

        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            // OverlayVideoFlat, OverlayVideoDirect and OverlayVideoCleared all call
            // findOverlayVideoChange with volatile items included.
            return findOverlayVideoChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object OverlayVideoDirect : EditAction() {
        override val category: EditCategory = EditCategory.OverlayVideo
        override val editType: EditType = EditType.Direct

        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            // Same findOverlayVideoChange call as OverlayVideoFlat.
            return findOverlayVideoChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object OverlayVideoCleared : EditAction() {
        override val category: EditCategory = EditCategory.OverlayVideo
        override val editType: EditType = EditType.Cleared

        override fun diff(
            oldProjectDescription: ProjectDescription,
            updatedProjectDescription: ProjectDescription
        ): TimelineItem? {
            // Same findOverlayVideoChange call as OverlayVideoFlat.
            return findOverlayVideoChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object OverlayVideoRemoved : EditAction() {
        override val category: EditCategory = EditCategory.OverlayVideo
        /**
         * Keeps the base diff and reports EMPTY.
         */
        override val editType: EditType = EditType.Removed
    }

    /**
     * The moved clip's id is carried in EditType.Moved.
     */
    data class OverlayVideoMoved(val clipId: String) : EditAction() {
        override val category: EditCategory = EditCategory.OverlayVideo
        override val editType: EditType = EditType.Moved(clipId)
    }

    object OverlayVideoReset : EditAction() {
        override val category: EditCategory = EditCategory.OverlayVideo
        /**
         * Keeps the base diff and reports EMPTY.
         */
        override val editType: EditType = EditType.Reset
    }

    object OverlayVideoFade : EditAction() {
        override val category: EditCategory = EditCategory.OverlayVideo
        override val editType: EditType = EditType.Fade

        /**
         * Like VideoFade, this calls findAudioChange even though its category is OverlayVideo.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findAudioChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    /* Overlay Photo Clip */
    object OverlayPhotoPlain : EditAction() {
        override val category: EditCategory = EditCategory.OverlayPhoto
        /**
         * No diff override, so it reports EMPTY.
         */
        override val editType: EditType = EditType.Plain
    }

    /**
     * Forwards the crop type into EditType.Cropped.
     */
    data class OverlayPhotoCrop(val cropType: CropType) : EditAction() {

        override val category: EditCategory = EditCategory.OverlayPhoto

        override val editType: EditType = EditType.Cropped(cropType = cropType)
    }

    /**
     * Forwards the flip type into EditType.Flipped.
     */
    data class OverlayPhotoFlipped(val flipType: FlipType) : EditAction() {

        override val category: EditCategory = EditCategory.OverlayPhoto

        override val editType: EditType = EditType.Flipped(flipType = flipType)
    }

    /**
     * Trim edge and clip id both land in the Trimmed type.
     */
    data class OverlayPhotoTrimmed(
        val trimType: TrimType,
        val clipId: String
    ) : EditAction() {

        override val category: EditCategory = EditCategory.OverlayPhoto

        override val editType: EditType = EditType.Trimmed(
            trimType = trimType,
            clipId = clipId
        )
    }

    /**
     * The duration goes unchanged into EditType.Duration.
     */
    data class OverlayPhotoDuration(val duration: Float) : EditAction() {
        override val category: EditCategory = EditCategory.OverlayPhoto
        override val editType: EditType = EditType.Duration(duration)
    }

    /**
     * Forwards the rotation into EditType.Rotated.
     */
    data class OverlayPhotoRotated(val rotationType: RotationType) : EditAction() {

        override val category: EditCategory = EditCategory.OverlayPhoto

        override val editType: EditType = EditType.Rotated(rotationType = rotationType)
    }

    object OverlayPhotoFlat : EditAction() {
        override val category: EditCategory = EditCategory.OverlayPhoto
        override val editType: EditType = EditType.Flat

        /**
         * OverlayPhotoFlat and OverlayPhotoDirect both call findOverlayImageChange with volatile
         * items included.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findOverlayImageChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object OverlayPhotoDirect : EditAction() {
        override val category: EditCategory = EditCategory.OverlayPhoto
        override val editType: EditType = EditType.Direct

        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            // Same findOverlayImageChange call as OverlayPhotoFlat.
            return findOverlayImageChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    object OverlayPhotoRemoved : EditAction() {
        override val category: EditCategory = EditCategory.OverlayPhoto
        /**
         * Keeps the base diff and reports EMPTY.
         */
        override val editType: EditType = EditType.Removed
    }

    /**
     * The moved clip's id is carried in EditType.Moved.
     */
    data class OverlayPhotoMoved(val clipId: String) : EditAction() {
        override val category: EditCategory = EditCategory.OverlayPhoto
        override val editType: EditType = EditType.Moved(clipId)
    }

    object OverlayPhotoAnimation : EditAction() {
        override val category: EditCategory = EditCategory.OverlayPhoto
        /**
         * Keeps the base diff and reports EMPTY.
         */
        override val editType: EditType = EditType.Animation
    }

    object OverlayPhotoReset : EditAction() {
        override val category: EditCategory = EditCategory.OverlayPhoto
        /**
         * Keeps the base diff and reports EMPTY.
         */
        override val editType: EditType = EditType.Reset
    }

    object OverlayPhotoLayout : EditAction() {
        override val category: EditCategory = EditCategory.OverlayPhoto
        override val editType: EditType = EditType.Layout

        /**
         * Uses findImageChange, the helper PhotoChanged and PhotoFlat use, while the other
         * overriding overlay photo actions use findOverlayImageChange.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            return findImageChange(
                oldProjectDescription = oldProjectDescription,
                updatedProjectDescription = updatedProjectDescription,
                considerVolatileItems = true
            )
        }
    }

    /* Clip */
    object ClipOverlay : EditAction() {
        /**
         * The only action filed under Clip. Unlike the others that override diff, it calls no
         * find...Change helper.
         */
        override val category: EditCategory = EditCategory.Clip
        override val editType: EditType = EditType.Default

        /**
         * The subject binding keeps clip in scope only inside this when. A result that is not a
         * VideoClip, such as a non-VideoClip item, reports null rather than the base EMPTY.
         */
        override fun diff(oldProjectDescription: ProjectDescription, updatedProjectDescription: ProjectDescription): TimelineItem? {
            // Find the first new added clip
            return when (val clip = updatedProjectDescription.timeline.items.subtractItems(
                oldProjectDescription.timeline.items
            ).firstElement()) {
                is VideoClip -> {
                    // The clip's keyframes decide which overlay item is reported: VIDEO gives
                    // an overlay video item and IMAGE an overlay image item, both carrying
                    // the clip's id. This when is used as an expression with no else branch, so
                    // adding a MediaType value will not compile until it is mapped here.
                    when (clip.keyframes) {
                        MediaType.VIDEO -> TimelineItem.OverlayVideoClip(clipId = clip.id)
                        MediaType.IMAGE -> TimelineItem.OverlayImageClip(clipId = clip.id)
                        // A BLANK clip is reported as no item at all, the same result as a clip
                        // that is not a VideoClip.
                        MediaType.BLANK -> null
                    }
                }
                else -> null
            }
        }
    }

    /* Utils */
    data class SilentUpdate internal constructor(
        internal val innerActionDescription: EditAction
    ) : EditAction() {

        /**
         * Reports Overlay and Silent whatever action it wraps. The wrapped action is reachable
         * only through the internal innerActionDescription. Because that is the sole constructor
         * property, two SilentUpdate values are equal exactly when their inner actions are equal.
         */
        override val category: EditCategory = EditCategory.Overlay
        override val editType: EditType = EditType.Silent
    }

    /* Common functionality */
    internal abstract val category: EditCategory
    /**
     * Both labels are internal. Overrides in the subclasses keep that visibility, so code outside
     * the module cannot read category or editType.
     */
    internal abstract val editType: EditType

    /**
     * Objects only, so categories compare by identity and a when over them can be exhaustive.
     * Fade, Text, AllClips, Clip and Overlay are each fixed by a single action.
     */
    sealed class EditCategory {
        object AllClips : EditCategory()
        object Unchanged : EditCategory()
        object Text : EditCategory()
        object Settings : EditCategory()
        object Fade : EditCategory()
        object Video : EditCategory()
        object Photo : EditCategory()
        object Music : EditCategory()
        object ExtractedAudio : EditCategory()
        object VoiceRecording : EditCategory()
        object Mask : EditCategory()
        object Caption : EditCategory()
        object Transition : EditCategory()
        object Filter : EditCategory()
        object OverlayPhoto : EditCategory()
        object OverlayVideo : EditCategory()
        object Clip : EditCategory()
        object Blank : EditCategory()
        object Overlay : EditCategory()
    }

    /**
     * Objects for kinds without values and data classes for kinds that carry the edit's values.
     * Equal editTypes need equal payloads: Volume(0.5f) equals Volume(0.5f) but not Volume(0.6f).
     */
    sealed class EditType {
        object Unchanged : EditType()
        object Pending : EditType()
        object Default : EditType()
        object Simple : EditType()
        data class Cropped(val cropType: CropType) : EditType()
        data class Flipped(val flipType: FlipType) : EditType()
        data class Rotated(val rotationType: RotationType) : EditType()
        data class Volume(val volume: Float) : EditType()
        data class Speed(val speed: Float) : EditType()
        object Reset : EditType()
        data class Moved(val clipId: String) : EditType()
        object Animation : EditType()
        object Tracked : EditType()
        object Removed : EditType()
        object Flat : EditType()
        object Direct : EditType()
        object Volatile : EditType()
        object Edited : EditType()
        object Plain : EditType()
        data class Muted(val isMuted: Boolean) : EditType()
        data class AllMuted(val isMuted: Boolean) : EditType()
        /**
         * Holds both the fade status and a video flag, so the same status on video and non-video
         * clips gives unequal types.
         */
        data class AudioFadeSelected(val audioFadeStatus: FadeType, val isVideoType: Boolean) : EditType()
        object Fade : EditType()
        /**
         * Holds both the edge and the clip id, so trims of different clips give unequal types even
         * with the same edge.
         */
        data class Trimmed(val trimType: TrimType, val clipId: String) : EditType()
        object Keyed : EditType()
        object Layout : EditType()
        object Adjusted : EditType()
        object Timed : EditType()
        data class Duration(val duration: Float) : EditType()
        object Filled : EditType()
        object Instant : EditType()
        object Blend : EditType()
        /**
         * The full path keeps the project settings ratio apart from this nested AspectRatio class,
         * which the bare name would resolve to inside EditType.
         */
        data class AspectRatio(val aspectRatio: app.editor.model.ProjectSettings.AspectRatio) : EditType()
        /**
         * Nullable, matching the nullable field of the TransitionApplied action that builds it.
         */
        data class TransitionApplied(val transitionType: Transition?) : EditType()
        data class Enabled(val isEnabled: Boolean) : EditType()
        data class FilterApplied(val filter: LutEffect) : EditType()
        data class FilterIntensity(val filter: LutEffect) : EditType()
        object FilterRemoved : EditType()
        data class AdjustmentApplied(
            val type: ColorAdjustment,
            val value: Float
        ) : EditType()

        /* Mask */
        data class MaskTypeChanged(val type: MaskType) : EditType()
        object MaskEdit : EditType()
        object MaskTransform : EditType()

        object Cleared : EditType()
        /**
         * Set only by SilentUpdate.
         */
        object Silent : EditType()
    }

    /* Common functionality */
    internal open fun diff(
        oldProjectDescription: ProjectDescription,
        updatedProjectDescription: ProjectDescription
    ): TimelineItem? = TimelineItem.Empty.EMPTY
}
