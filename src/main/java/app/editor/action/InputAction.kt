package app.editor.action

import android.graphics.Matrix
import app.clip.AudioClipDescription
import app.clip.AudioClipDescription2
import app.clip.MainVideoClipDescription
import app.clip.OutputCaptionDescription
import app.clip.OutputMainVideoClipDescription
import app.clip.OverlayClip
import app.clip.OverlayVideoClipDescription
import app.clip.ProjectDescription2 as ProjectDescription
import app.clip.ProjectDescription2
import app.clip.VideoClip
import app.clip.VideoClipDescription
import app.clip.VideoClipDescription2
import app.editor.model.AudioSettings
import app.editor.model.Editable2
import app.editor.model.Effect
import app.editor.model.FadeType
import app.editor.model.Framing
import app.editor.model.MediaFile
import app.editor.model.MediaFile.AudioType
import app.editor.model.Mask
import app.editor.model.MaskType
import app.editor.model.NormalizedElementCoordinate
import app.editor.model.NormalizedScreenCoordinate
import app.editor.model.ProjectSettings
import app.editor.model.ScreenCoordinate
import app.editor.model.VideoSize
import app.media5.MediaAssetSize
import app.resolution.ResolutionUtils
import app.timeline.TimelineUtils.copyTracks
import kotlin.math.min
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * Pairs a rebuilt project description with the edit action that produced it, so a caller receives
 * the new project state and the action label together.
 */
data class InputAction (
    val projectDescription: ProjectDescription2,
    val actionDescription: EditAction)
{

    /**
     * Each factory builds its result through copy calls and the track and overlay copy helpers,
     * and returns the new project rather than assigning into the project it was given.
     */
    companion object {

        fun addAudioClip(
            context: Editable2,
            oldProjectDescription: ProjectDescription,
            audioAsset: MediaFile.Audio,
            startMicros: Long,
            endMicros: Long
        ): InputAction {
            // Keeps at least 100_000 micros between the clip start and endMicros. For example,
            // start 5_000_000 and end 5_050_000 give an adjusted start of 4_950_000, so the clip
            // is 100_000 long.
            val adjustedStartMicros = min(startMicros, endMicros - 100_000L)
            // The trim out point is passed as a length (end minus adjusted start), not as an
            // absolute time, and the clip is placed on the timeline at the adjusted start.
            val trimmedClip = context.create(
                asset = audioAsset,
                inPointMicros = adjustedStartMicros,
                trimOutPointMicros = (endMicros - adjustedStartMicros)
            )

            // Copies the existing audio tracks and appends a new single-clip track at the end, so
            // the added clip never shares a track with existing clips.
            val tracks = oldProjectDescription.timeline.audioTracks.copyTracks().toMutableList()
            val newTrack = context.createAudioTrack(singletonOf(trimmedClip))
            tracks.add(newTrack)


            // Only audioTracks changes; the video track and overlays of the old project carry over
            // through copy.
            val project = oldProjectDescription.copy(
                timeline = oldProjectDescription.timeline.copy(audioTracks = tracks)
            )
            // Recorded audio is labelled as a voice recording; every other audio type is labelled
            // as music.
            return InputAction(
                actionDescription = when (audioAsset.audioType) {
                    AudioType.RECORDED -> EditAction.VoiceRecordingDefault
                    else -> EditAction.MusicDefault
                },
                projectDescription = (project),
            )
        }


        /**
         * Turns gesture deltas into changes of the mask's width, height, feather and corner
         * radius. Center, rotation and scale are left as they are.
         */
        fun updateShapeStyle(
            mask: Mask,
            videoSize: VideoSize,
            originalScaleFactor: Float,
            rotation: Float,
            translation: ScreenCoordinate,
            rotated: ScreenCoordinate,
            offset: ScreenCoordinate,
            zoom: ScreenCoordinate,
            originalSize: MediaAssetSize,
        ): Mask {

            // Fits the asset into the video size and takes the shorter displayed side as the unit.
            // Width and height modifiers are therefore relative to that side.
            val actualDisplaySize = originalSize.fitInside(videoSize.width, videoSize.height)
            val minDisplaySize = min(actualDisplaySize.x, actualDisplaySize.y)

            // Undoes both the view scale and the mask's own scale, so deltas are measured in mask
            // space. For example, originalScaleFactor 2 and mask.scale 0.5 give 0.5 / 0.5 = 1.
            val actualScaling = 1f / originalScaleFactor
            val actualScale = actualScaling / mask.scale
            // Drag vectors are rotated by the view rotation relative to the mask, so they line up
            // with the mask's own axes.
            val actualRotation = rotation - mask.rotation

            // LINE masks pass their angle through MediaUtils.normalizeAngle; every other type uses
            // the raw difference.
            val realRotation = when (mask.type) {
                MaskType.LINE -> MediaUtils.normalizeAngle(actualRotation)
                else -> actualRotation }


            // Move rotated points back
            val clarifiedWidth = translation.rotatePoint(realRotation).scalePoint(actualScale)
            // Doubles the x delta before normalizing it. For example, x 50 with a shorter side of
            // 500 adds 0.2 to widthModifier.
            val updatedWidth = mask.widthModifier + (clarifiedWidth.x * 2f) / minDisplaySize
            // The lower bound keeps the width positive even after a large inward drag.
            val finalWidth = updatedWidth.coerceIn(0.001f, 100f)

            val clarifiedHeight = rotated.rotatePoint(realRotation).scalePoint(actualScale)
            // Height uses the y part of a separate rotated vector and the same doubling,
            // normalization and clamp as width.
            val updatedHeight = mask.heightModifier + (clarifiedHeight.y * 2f) / minDisplaySize
            val finalHeight = updatedHeight.coerceIn(0.001f, 100f)

            // Feather uses the rotated offset without the scale correction, and its y part lowers
            // the feather. For example, featherFactor 0.5 with y 0.2 gives 0.3, clamped to [0, 1].
            val clarifiedFeather = offset.rotatePoint(realRotation)
            val updatedFeather = mask.featherFactor - clarifiedFeather.y
            var finalFeather = updatedFeather.coerceIn(0f, 1f)


            // rotate by 45 degrees
            val radianToRound = 45f
            // Adds 45 degrees so that a diagonal drag toward a corner maps onto the x axis of the
            // rotated zoom vector.
            val finalRotationRounded = (realRotation + radianToRound).normalizeDegrees()
            val clarifiedRadius = zoom.rotatePoint(finalRotationRounded)
            // Dividing x by sqrt(2) projects the diagonal back to one axis. For example, x 0.2828
            // lowers the ratio by about 0.2, and the result is clamped to [0, 1].
            var updatedRadius = mask.cornerRadiusRatio - clarifiedRadius.x / sqrt(2f)
            val finalRadius = updatedRadius.coerceIn(0f, 1f)

            return mask.copy(
                cornerRadiusRatio = finalRadius,
                widthModifier = finalWidth,
                heightModifier = finalHeight,
                featherFactor = finalFeather,
            )
        }


        /**
         * Applies a pan, rotate and zoom gesture to a mask, updating its normalized center,
         * rotation and scale.
         */
        fun transformShapeLayer(
            mask: Mask,
            videoSize: VideoSize,
            scaleFactor: Float,
            rotation: Float,
            translation: ScreenCoordinate,
            zoom: Float,
            totalRotation: Float,
            originalSizeMicros: MediaAssetSize
        ): Mask {
            // Masks of type NONE are returned unchanged, as are gestures with zero zoom; the
            // zero-zoom check comes before zoom is multiplied into the scale.
            if (mask.type == MaskType.NONE) {
                return mask
            }
            if (zoom == 0f) {
                return mask
            }

            // Normalize rotation to [0, 360)
            val newRotation = (((mask.rotation - totalRotation) % 360f)+360f)%360f
            // Zero or positive angles are kept; a negative angle is shifted up by 360.
            val finalRotation = if (newRotation == 0f  ||newRotation.sign ==360f.sign) {
                newRotation
            } else {
                360f+newRotation
            }


            // Float.MIN_VALUE is the smallest positive float, so the scale stays above zero even
            // for a tiny or negative zoom.
            val factor = (mask.scale * zoom).coerceAtLeast(Float.MIN_VALUE)
            // The fitted display size is used to turn the pixel offset into a fraction of the
            // element's size.
            val actualDisplaySize = originalSizeMicros.fitInside(videoSize.width, videoSize.height)


            val xy = floatArrayOf(translation.x, translation.y)
            // Builds the view's scale and its rotation by -rotation around the origin, then
            // inverts the matrix in place. Mapping the translation through the inverse undoes the
            // view's scale and rotation.
            val codeMatrix = Matrix()
            codeMatrix.setTranslate(0f, 0f)
            codeMatrix.postScale(scaleFactor, scaleFactor, 0f, 0f)
            codeMatrix.postRotate(
                -rotation,
                0f, 0f
            )
            codeMatrix.invert(codeMatrix)

            // For example, with scaleFactor 2 and rotation 0, a translation of (100, 50) maps to
            // (50, 25).
            codeMatrix.mapPoints(xy)
            val finalOffsetX = xy[0]
            val finalOffsetY = xy[1]

            // The center moves by the offset divided by the display size. For example, 50 on a
            // 500-wide display adds 0.1 to center.x.
            return mask.copy(
                center = NormalizedElementCoordinate(
                    mask.center.x + finalOffsetX / actualDisplaySize.x,
                mask.center.y + finalOffsetY/ actualDisplaySize.y),
                rotation = finalRotation,
                scale = factor,
            )
        }


        /**
         * Swaps the asset of one audio clip while keeping its in point, speed and audio settings.
         * The clip must be an output implementation and the track clips must be input
         * implementations, or the casts throw.
         */
        fun replaceAsset(
            context: Editable2,
            oldProjectDescription: ProjectDescription,
            actionDescription: EditAction,
            clip: AudioClipDescription2?,
            newAsset: MediaFile.Audio,
            trimInMicros: Long?,
            trimOutMicros: Long?,
        ): InputAction {

            // clipId is null when no clip is given, and then no track matches.
            val clipId = clip?.let { (clip as AudioClipDescription2.OutputAudioClipDescriptionImpl).id }

            // Finds the first audio track holding a clip with that id; each clip on a checked
            // track is cast to the input implementation.
            val track = oldProjectDescription.timeline.audioTracks.firstOrNull { track ->
                track.clips.map { (it as AudioClipDescription.InputAudioClipDescriptionImpl).id }
                    .contains(clipId)
            }
            val newSubject = track?.clips?.firstOrNull {
                (it as AudioClipDescription.InputAudioClipDescriptionImpl).id == clipId
            }
            // newClip stays null when no track or clip matches, and then every track keeps its old
            // clips.
            val newClip = newSubject?.let {

                val oldSubject = newSubject as AudioClipDescription.InputAudioClipDescriptionImpl
                val duration = oldProjectDescription.timeline.durationMicros
                // Fallback length is the timeline duration minus the in point, with the in point
                // capped 100_000 before the end. For example, duration 10_000_000 and in point
                // 9_950_000 give 100_000, and a null in point gives the full duration.
                val oldDuration = duration - min(oldSubject.inPointMicros ?: 0L, duration - 100_000L)

                context.create(
                    newAsset,
                    inPointMicros = oldSubject.inPointMicros,
                    trimInPointMicros = trimInMicros,
                    trimOutPointMicros = trimOutMicros ?: oldDuration,
                    speed = newSubject.speed,
                    audioSettings = newSubject.audioSettings,
                )
            }

            // Every track is rebuilt with withClips; only the matching track gets the new clip in
            // place of the clip with the same id.
            val tracks = oldProjectDescription.timeline.audioTracks.map { actualTrack ->
                val currentTrack = if (newClip == null || actualTrack.id != track?.id) actualTrack.withClips(actualTrack.clips) else {
                    actualTrack.withClips(actualTrack.clips.map {
                        if ((it as AudioClipDescription.InputAudioClipDescriptionImpl).id == clipId) newClip else it
                    })
                }
                currentTrack
            }

            return InputAction(
                actionDescription = actionDescription,
                projectDescription = oldProjectDescription.copy(
                    timeline = oldProjectDescription.timeline.copy(
                        audioTracks = tracks),
                ),
            )

        }


        /**
         * Maps each fade mode to its pair of fade-in and fade-out flags, returning a copy of the
         * settings. The when covers all four modes.
         */
        fun applyMirrorMode(audioSettings: AudioSettings, mode: FadeType) =
            when (mode) {
                FadeType.NO_FADE -> audioSettings.copy(
                    isFadeInEnabled = false,
                    isFadeOutEnabled = false
                )
                FadeType.FADE_IN -> audioSettings.copy(
                    isFadeInEnabled = true,
                    isFadeOutEnabled = false
                )
                FadeType.FADE_OUT -> audioSettings.copy(
                    isFadeInEnabled = false,
                    isFadeOutEnabled = true
                )
                FadeType.FADE_IN_OUT -> audioSettings.copy(
                    isFadeInEnabled = true,
                    isFadeOutEnabled = true
                )
            }


        /**
         * Sets the filter on a clip wherever it lives. The overlay check and the main-track check
         * are independent, and the collection that does not match is copied unchanged.
         */
        fun applyFilter(
            oldProjectDescription: ProjectDescription,
            videoClip: VideoClip,
            filter: Effect,
            actionDescription: EditAction,
        ): InputAction {

            val overlays = if (videoClip is VideoClipDescription) {
                OverlayUtils.replaceOverlay(
                    overlays = oldProjectDescription.timeline.overlays,
                    subjectId = videoClip.id,
                    replacement = videoClip.copy(
                        filter = filter
                    ) as OverlayClip,
                )
            } else OverlayUtils.copyOverlays(oldProjectDescription.timeline.overlays)

            val videoTrack = if (videoClip is OutputMainVideoClipDescription) {
                app.timeline.ops.replaceClip(
                    track = oldProjectDescription.timeline.videoTrack,
                    subjectId = videoClip.id,
                    replacement = videoClip.copy(
                        filter = filter
                    ) as MainVideoClipDescription,
                )
            } else oldProjectDescription.timeline.videoTrack.withClipsAndTransitions()

            return InputAction(
                actionDescription = actionDescription,
                projectDescription = oldProjectDescription.copy(
                    timeline = oldProjectDescription.timeline.copy(
                        videoTrack = videoTrack,
                        overlays = overlays
                    ),
                ),
            )
        }

        /**
         * Replaces a caption overlay with a copy carrying the new mask. The subject must be the
         * caption implementation, or the cast throws.
         */
        fun updateTrackItem(
            projectDescription: ProjectDescription,
            subject: OutputCaptionDescription,
            mask: Mask,
            actionDescription: EditAction
        ): InputAction {

            val updatedTetra = OverlayUtils.replaceOverlay(
                overlays = projectDescription.timeline.overlays,
                subjectId = (subject as OutputCaptionDescription.OutputCaptionDescriptionImpl).id,
                replacement = subject.copyWith(
                    mask = mask
                ),)

            return InputAction(
                actionDescription = actionDescription,
                projectDescription = projectDescription.copy(
                    timeline = projectDescription.timeline.copy(
                        overlays = updatedTetra,),
                ),
            )
        }

        /**
         * Follows the same path as applyFilter, but writes the mask into crop.
         */
        fun applyClipEffect(
            projectDescription: ProjectDescription,
            videoClip: VideoClip,
            mask: Mask,
            actionDescription: EditAction
        ): InputAction {

            val overlays = if (videoClip is VideoClipDescription) {
                OverlayUtils.replaceOverlay(
                    overlays = projectDescription.timeline.overlays,
                    subjectId = videoClip.id,
                    replacement = videoClip.copy(
                    crop = mask
                ) as OverlayClip,)
            } else OverlayUtils.copyOverlays(projectDescription.timeline.overlays)

            val actual = if (videoClip is OutputMainVideoClipDescription) {
                app.timeline.ops.replaceClip(
                    track = projectDescription.timeline.videoTrack,
                    subjectId = videoClip.id,
                    replacement = videoClip.copy(
                        crop = mask
                    ) as MainVideoClipDescription,)
            } else projectDescription.timeline.videoTrack.withClipsAndTransitions()

            return InputAction(
                actionDescription = actionDescription,
                projectDescription = projectDescription.copy(
                    timeline = projectDescription.timeline.copy(
                        videoTrack = actual,
                        overlays = overlays),
                ),
            )
        }

        /**
         * Replaces the asset of every clip with this id in both the main video track and the
         * overlays.
         */
        fun replaceClip(
            context: Editable2,
            oldProjectDescription: ProjectDescription,
            actionDescription: EditAction,
            videoClipId: String,
            newAsset: MediaFile.Media,
            trimInMicros: Long? = null,
            trimOutMicros: Long? = null,
            defaults: Boolean = true,
        ): InputAction {

            // Works on a mutable copy of the main track's clips, so the old track is left as it
            // was.
            val tracks = oldProjectDescription.timeline.videoTrack.withClipsAndTransitions().clips.toMutableList()

            val index = tracks.indexOfFirst { clip ->
                clip.id == videoClipId
            }

            // An id that is not on the main track leaves its clips unchanged.
            if (index != -1) {
                // With defaults, a fresh clip starts at speed 1.0 with no background and drops the
                // earlier clip's settings. Without defaults, a duplicate keeps those settings and
                // only the file and trims change.
                tracks[index] =  if (defaults) {
                    context.create(
                        asset = newAsset,
                        trimInPointMicros = trimInMicros,
                        trimOutPointMicros = trimOutMicros,
                        speed = 1.0,
                        background = null,
                    )} else {
                    context.duplicate(tracks[index]).copyWith(
                        file = newAsset,
                        trimInPointMicros = trimInMicros,
                        trimOutPointMicros = trimOutMicros,
                    ) as MainVideoClipDescription

                }
            }

            val updatedTrack = oldProjectDescription.timeline.videoTrack.withClipsAndTransitions(clips=tracks)

            // The same id is searched in the overlays, so a clip is replaced in both lists when it
            // appears in both.
            val overlayTracks = OverlayUtils.copyOverlays(oldProjectDescription.timeline.overlays).toMutableList()

            val indexOverlay = overlayTracks.indexOfFirst { clip ->
                clip.id == videoClipId
            }

            if (indexOverlay != -1) {
                val cl = overlayTracks[indexOverlay]
                // Only an overlay video without defaults is duplicated. Any other overlay is
                // recreated and keeps only its original in point, that is, its place on the
                // timeline.
                overlayTracks[indexOverlay] =  if (!defaults && cl is OverlayVideoClipDescription) {
                    context.duplicate(cl).copyWith(
                        file = newAsset,
                        trimInPointMicros = trimInMicros,
                        trimOutPointMicros = trimOutMicros,
                    ) as OverlayVideoClipDescription
                } else {
                    context.create(
                    asset = newAsset,
                    inPointMicros = cl.inPointMicros,
                    trimInPointMicros = trimInMicros,
                    trimOutPointMicros = trimOutMicros,)
                }
            }

            // The main track and the overlays are both written back, even when neither held the
            // id.
            return InputAction(
                actionDescription = actionDescription,
                projectDescription = oldProjectDescription.copy(
                    timeline = oldProjectDescription.timeline.copy(
                        videoTrack = updatedTrack, overlays = overlayTracks),
                ),
            )

        }

    }

}
