/*
 * Each nested class captures editor state and parameters, and when invoked builds an InputAction:
 * a new project description that differs from the current one in a single timeline change, paired
 * with an EditAction naming that change. Most classes read mainEditor.project.current when invoked
 * rather than when constructed, so they act on whatever the project holds at that moment.
 * ExtractAudioLambda instead works on a description fixed at construction, and the ConstantResult
 * classes return a prebuilt action. Lists and maps are changed only in copies made with
 * toMutableList or toMutableMap, and each unchanged track or overlay list is passed to the result
 * as a copy.
 */
package app.edit

import analytics2.ClipType
import app.audio.copyTracks
import app.audio.replaceAudioClip
import app.audio.replaceTrack
import app.clip.AudioClip
import app.clip.AudioClipDescription
import app.clip.CaptionElement
import app.clip.MainVideoClipDescription
import app.clip.MainVideoElement
import app.clip.OverlayClip
import app.clip.OverlayElement
import app.clip.ProjectDescription2 as ProjectDescription
import app.clip.TimelineElement
import app.clip.VideoClip
import app.clip.VideoClipDescription
import app.editor.action.EditAction
import app.editor.action.InputAction
import app.editor.action2.Clip
import app.editor.action2.EditorState.MainEditor
import app.editor.action2.toOverlayTarget
import app.editor.model.ColorAdjustment
import app.editor.model.Editable
import app.editor.model.Effect
import app.editor.model.FadeType
import app.editor.model.MediaFile
import app.editor.model.Transition
import app.editor.model.Volume
import app.timeline.lookup.findElementById
import app.timeline.ops.copyClips
import app.timeline.ops.replaceOverlay
import app.timeline.replaceClip
import app.timeline.transitionDurationAt
import app.util.limitDuration

/**
 * Holds no state of its own and serves only as a namespace for the nested function classes.
 */
class EditLambdas {
    class ResolveClipLambda(private val mainEditor: MainEditor) : () -> ClipType? {
        /**
         * Yields null when nothing is selected or the selection has no id; otherwise it looks the
         * id up in the current timeline and passes both the selection and the lookup result to
         * toOverlayTarget.
         */
        override fun invoke(): ClipType? = mainEditor.selection?.let { sel ->
                sel.id?.let { id ->
                    val timelineElement = mainEditor.project.current.timeline.findElementById(id)
                    toOverlayTarget(mainEditor.selection, timelineElement)
                }
            }
    }

    /**
     * trackIndex is used only as the key into the video track's transitions map, and a null
     * transition means the entry should be removed.
     */
    class SetClipEffectLambda(private val mainEditor: MainEditor, private val trackIndex: Int, private val transition: Transition?) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction {
            val oldProjectDescription = mainEditor.project.current
            // This copy is only read for its transitions and for transitionDurationAt; the
            // returned project builds a separate copy of the video track from
            // oldProjectDescription.
            val videoTrack = oldProjectDescription.timeline.videoTrack.copy()
            val transitions = videoTrack.transitions.toMutableMap()
            // There are three cases: null removes the key, an existing entry keeps its
            // durationOnTimelineMicros and swaps only the transition, and a missing entry gets a
            // new description with a duration from limitDuration.
            if (transition == null) {
                transitions.remove(trackIndex)
            } else if (transitions[trackIndex] != null) {
                transitions[trackIndex]?.let {
                    transitions.put(trackIndex, it.copy(it.durationOnTimelineMicros, transition))
                }
            } else {
                // The duration comes from limitDuration applied to 500000L and to the duration
                // transitionDurationAt reports for this index with 0L as its second argument.
                transitions.put(
                    trackIndex,
                    context.createTransitionDescription(
                        limitDuration(500000L, videoTrack.transitionDurationAt(trackIndex, 0L)),
                        transition
                    ),
                )
            }
            // Only the transitions map is replaced; clips and the other video track fields come
            // from a fresh copy of the old video track. A removal is reported as
            // TransitionApplied(null).
            return InputAction(
                currentProject = oldProjectDescription.copy(
                    timeline = oldProjectDescription.timeline.copy(
                        videoTrack = oldProjectDescription.timeline.videoTrack.copy(
                            transitions = transitions
                        )
                    )
                ),
                actionDescription = EditAction.TransitionApplied(transition)
            )
        }
    }

    /**
     * Inserts one new main-track clip built from asset at position index of the video track.
     */
    class InsertAssetLambda(private val mainEditor: MainEditor, private val asset: MediaFile.Media, private val index: Int) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction {
            val oldProjectDescription = mainEditor.project.current
            // with(VideoClipDescription) brings that companion into scope so that createVideoClip
            // can be called on context.
            val videoClipDescription = with(VideoClipDescription) {
                context.createVideoClip(asset)
            }
            val clips = oldProjectDescription.timeline.videoTrack.copy().clips.toMutableList()
            // add(index, …) shifts later clips right. For example, [A, B] with index 1 becomes [A,
            // new, B], and index 2 appends. An index below 0 or above the list size throws
            // IndexOutOfBoundsException.
            clips.add(index, videoClipDescription)
            return InputAction(
                currentProject = oldProjectDescription.copy(
                    timeline = oldProjectDescription.timeline.copy(
                        videoTrack = oldProjectDescription.timeline.videoTrack.copy(
                            clips = clips,
                        )
                    )
                ),
                actionDescription = EditAction.AssetInserted
            )
        }
    }

    /**
     * Writes volume into the clip's adjustments map under the key adjustmentType, updating
     * whichever container, overlays or main video track, holds videoClip.
     */
    class SetClipVolumeLambda(
        private val mainEditor: MainEditor, private val videoClip: VideoClip,
        private val adjustmentType: ColorAdjustment, private val volume: Float,
        private val isSilent: Boolean, private val actionDescription: EditAction.AdjustmentApplied
    ) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction {
            val oldProjectDescription = mainEditor.project.current
            // When isSilent is set, the given description is wrapped in SilentUpdate instead of
            // being reported as it is.
            val actionDescription: EditAction = if (isSilent) {
                EditAction.SilentUpdate(this.actionDescription)
            } else {
                this.actionDescription
            }

            // The overlay check and the main-track check below are independent. A clip of neither
            // kind leaves both containers as plain copies, though the result still carries the
            // action description.
            val overlays = if (videoClip is OverlayElement) {
                val adjustments = videoClip.adjustments.toMutableMap()
                // Zero is treated as "no adjustment" and deletes the key rather than storing 0f.
                // For example, 0.5f stores an entry and 0f clears it. The float comparison is
                // exact, so a tiny non-zero value is still stored.
                if (volume == 0f) {
                    adjustments.remove(adjustmentType)
                } else {
                    adjustments[adjustmentType] = volume
                }
                oldProjectDescription.timeline.overlays.replaceOverlay(
                    videoClip.id,
                    videoClip.copy(adjustments = adjustments) as OverlayClip
                )
            } else {
                oldProjectDescription.timeline.overlays.copyClips()
            }

            val videoTrack = if (videoClip is MainVideoElement) {
                val adjustments = videoClip.adjustments.toMutableMap()
                if (volume == 0f) {
                    adjustments.remove(adjustmentType)
                } else {
                    adjustments[adjustmentType] = volume
                }
                // The replaced clip is located by videoClip.id, and the copy is cast to
                // MainVideoClipDescription, which throws if the copy is of another type.
                oldProjectDescription.timeline.videoTrack.replaceClip(
                    videoClip.id,
                    videoClip.copy(adjustments = adjustments) as MainVideoClipDescription
                )
            } else {
                oldProjectDescription.timeline.videoTrack.copy()
            }

            return InputAction(
                currentProject = oldProjectDescription.copy(
                    timeline = oldProjectDescription.timeline.copy(
                        videoTrack = videoTrack,
                        overlays = overlays
                    )
                ),
                actionDescription
            )
        }
    }

    /**
     * Applies fadeType to the audio settings of element through InputAction.findAudioSettings, in
     * whichever audio track, main track or overlay list holds it.
     */
    class ModifyElementLambda(
        private val mainEditor: MainEditor, private val element: TimelineElement,
        private val fadeType: FadeType, private val actionDescription: EditAction.AudioFadeSelected
    ) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction {
            val oldProjectDescription = mainEditor.project.current
            val timeline = oldProjectDescription.timeline
            // All three containers start as copies, so the two that the when below does not touch
            // pass through to the result unchanged.
            var tracks = timeline.audioTracks.copyTracks()
            var videoTrack = timeline.videoTrack.copy()
            var overlays = timeline.overlays.copyClips()

            // The when has no else branch; an element of none of these kinds produces a project
            // whose containers are all copies of the old ones.
            when (element) {
                is AudioClip -> {
                    // Finds the first audio track whose clips contain element by equality. If no
                    // track matches, the audio tracks stay as a plain copy.
                    val audioTrack = timeline.audioTracks.find { it.clips.contains(element) }
                    audioTrack?.let {
                        val audioSettings = InputAction.findAudioSettings(
                            element.audioSettings, fadeType
                        )
                        tracks = timeline.audioTracks.replaceTrack(
                            it.id,
                            it.replaceAudioClip(element.id, element.copy(audioSettings = audioSettings))
                        )
                    }
                }

                is MainVideoElement -> {
                    // The cast to MainVideoElement.Video throws ClassCastException for any other
                    // MainVideoElement subtype.
                    val audioSettings = InputAction.findAudioSettings(
                        (element as MainVideoElement.Video).audioSettings, fadeType
                    )
                    videoTrack = timeline.videoTrack.replaceClip(
                        element.id, element.copy(audioSettings = audioSettings) as MainVideoClipDescription
                    )
                }

                is OverlayElement -> {
                    // As with the main track, only OverlayElement.Video is accepted here; any
                    // other overlay subtype fails the cast.
                    val audioSettings = InputAction.findAudioSettings(
                        (element as OverlayElement.Video).audioSettings, fadeType
                    )
                    overlays = timeline.overlays.replaceOverlay(
                        element.id, element.copy(audioSettings = audioSettings) as OverlayClip
                    )
                }
            }

            return InputAction(
                currentProject = oldProjectDescription.copy(
                    timeline = oldProjectDescription.timeline.copy(
                        audioTracks = tracks, videoTrack = videoTrack, overlays = overlays
                    )
                ),
                actionDescription
            )
        }
    }

    /**
     * Replaces the media of the main-track clip with asset, keeping the clip's id and its trim-in
     * and trim-out points and passing false as the final flag to replaceClipMedia.
     */
    class ApplyAudioEffectLambda(
        private val mainEditor: MainEditor, private val clip: MainVideoElement,
        private val asset: MediaFile.Media
    ) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction {
            val oldProjectDescription = mainEditor.project.current
            val actionFactory = InputAction.Companion
            val action = EditAction.ClipReplaced
            // The cast throws when clip is not a MainVideoElement.Video.
            val content = clip as MainVideoElement.Video
            return actionFactory.replaceClipMedia(
                context, oldProjectDescription,
                action, content.id, asset, content.trimInPointMicros, content.trimOutPointMicros, false
            )
        }
    }

    /**
     * An empty updatedText removes the caption overlay, while any other text, including whitespace
     * only, rewrites the caption's text and font size.
     */
    class UpdateCaptionTextLambda(
        private val mainEditor: MainEditor, private val updatedText: String,
        private val captionFontSize: Int, private val caption: Clip.Caption
    ) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction {
            val oldProjectDescription = mainEditor.project.current
            val captionId = caption.clipId
            val actionDescription: EditAction
            val currentProject: ProjectDescription
            if (updatedText.isEmpty()) {
                val timeline = oldProjectDescription.timeline
                currentProject = oldProjectDescription.copy(
                    timeline = timeline.copy(
                        overlays = timeline.overlays.filter { it.id != captionId }.map { it.copy() }
                    )
                )
                actionDescription = EditAction.CaptionRemoved
            } else {
                val timeline = oldProjectDescription.timeline
                currentProject = oldProjectDescription.copy(
                    timeline = timeline.copy(
                        overlays = timeline.overlays.map {
                            when {
                                // A match needs both the id and the CaptionElement type. An
                                // overlay with this id of another type is copied unchanged, yet
                                // CaptionTextUpdated is still reported.
                                it.id == captionId && it is CaptionElement -> it.copy(
                                    text = updatedText, fontSize = captionFontSize
                                )

                                else -> it.copy()
                            }
                        }
                    )
                )
                actionDescription = EditAction.CaptionTextUpdated
            }
            return InputAction(currentProject, actionDescription)
        }
    }

    /**
     * Unlike most classes here, this one edits the projectDescription passed in at construction
     * rather than reading the editor's current project at invoke time.
     */
    class ExtractAudioLambda(private val projectDescription: ProjectDescription, private val element: TimelineElement) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction {
            // Throws ClassCastException when element is not a VideoClip.
            val videoClip = element as VideoClip
            val timeline = projectDescription.timeline
            // The description stays ClipVideoUpdated for a main-track clip and becomes
            // ClipAudioDetached for an overlay. If both type checks held, the overlay value would
            // win because it is assigned last.
            var actionDescription: EditAction = EditAction.ClipVideoUpdated
            val videoTrack = if (videoClip is MainVideoElement) {
                // The source clip is muted in place through audioSettings.isMuted, so its sound
                // now comes only from the new audio track.
                timeline.videoTrack.replaceClip(
                    videoClip.id,
                    videoClip.copy(
                        audioSettings = videoClip.audioSettings.copy(isMuted = true)
                    ) as MainVideoClipDescription
                )
            } else {
                timeline.videoTrack.copy()
            }

            val overlays = if (videoClip is OverlayElement) {
                actionDescription = EditAction.ClipAudioDetached
                timeline.overlays.replaceOverlay(
                    videoClip.id,
                    videoClip.copy(
                        audioSettings = videoClip.audioSettings.copy(isMuted = true),
                    ) as OverlayClip
                )
            } else {
                timeline.overlays.copyClips()
            }

            // Builds a new audio track holding a single clip that reuses the video's media uri,
            // speed, trim points and duration, so it stays aligned with its source.
            val audioTrack = context.createAudioTrack(
                listOf(
                    with(AudioClipDescription) {
                        context.createAudioClip(
                            MediaFile.Audio(
                                videoClip.media.uri,
                                mediaType = MediaFile.AudioType.EXTRACTED,
                                isMuted = videoClip.media.isMuted,
                                name = videoClip.media.name
                            ),
                            speed = videoClip.speed,
                            trimInPointMicros = videoClip.trimInPointMicros,
                            trimOutPointMicros = videoClip.trimOutPointMicros,
                            durationMicros = videoClip.durationMicros,
                            audioSettings = videoClip.audioSettings.copy(
                                volume = Volume()
                            )
                        )
                    }
                )
            )

            val additionTracks = timeline.audioTracks.copyTracks().toMutableList()
            // The extracted track is appended after all existing audio tracks.
            additionTracks.add(audioTrack)
            return InputAction(
                currentProject = projectDescription.copy(
                    timeline = timeline.copy(
                        audioTracks = additionTracks,
                        videoTrack = videoTrack,
                        overlays = overlays,
                    )
                ),
                actionDescription
            )
        }
    }

    /**
     * Applies a LUT effect to videoClip through InputAction.applyFilter, optionally wrapping the
     * description in SilentUpdate.
     */
    class ApplyClipActionLambda(
        private val mainEditor: MainEditor, private val videoClip: VideoClip,
        private val effect: Effect.LutEffect, private val isSilent: Boolean,
        private val actionDescription: EditAction.FilterIntensityChanged
    ) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction = InputAction.applyFilter(
                mainEditor.project.current, videoClip, effect,
                if (isSilent) EditAction.SilentUpdate(actionDescription) else actionDescription
            )
    }

    /**
     * Behaves like the class above but accepts any Effect and reports actionDescription without a
     * silent option.
     */
    class ApplyProjectActionLambda(
        private val mainEditor: MainEditor, private val videoClip: VideoClip,
        private val effect: Effect, private val actionDescription: EditAction
    ) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction = InputAction.applyFilter(
                mainEditor.project.current, videoClip, effect, actionDescription
            )
    }

    /**
     * Ignores context and returns the same InputAction instance on every call. The L, M, N and O
     * classes below have identical bodies.
     */
    class ConstantResultLambdaK(private val result: InputAction) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction = result
    }

    class ConstantResultLambdaL(private val result: InputAction) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction = result
    }

    class ConstantResultLambdaM(private val result: InputAction) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction = result
    }

    class ConstantResultLambdaN(private val result: InputAction) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction = result
    }

    class ConstantResultLambdaO(private val result: InputAction) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction = result
    }

    /**
     * Inserts a clip for each media item as one contiguous block starting at index.
     */
    class InsertAssetsLambda(private val mainEditor: MainEditor, private val mediaList: List<MediaFile.Media>, private val index: Int) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction {
            val oldProjectDescription = mainEditor.project.current
            val addedClips = mediaList.map {
                with(VideoClipDescription) {
                    context.createVideoClip(it)
                }
            }
            val existingClips = oldProjectDescription.timeline.videoTrack.copy().clips.toMutableList()
            // addAll keeps the order of mediaList. For example, [A, B] with [X, Y] at index 1
            // becomes [A, X, Y, B]. An empty mediaList leaves the clips unchanged but still
            // reports MediaInserted.
            existingClips.addAll(index, addedClips)
            return InputAction(
                currentProject = oldProjectDescription.copy(
                    timeline = oldProjectDescription.timeline.copy(
                        videoTrack = oldProjectDescription.timeline.videoTrack.copy(
                            clips = existingClips,
                        )
                    )
                ),
                actionDescription = EditAction.MediaInserted
            )
        }
    }

    /**
     * Delegates to InputAction.addAudioClip with the current project, the audio asset and the
     * start and end times given at construction.
     */
    class AddActionLambda(
        private val mainEditor: MainEditor, private val asset: MediaFile.Audio,
        private val startMicros: Long, private val endMicros: Long
    ) : (Editable) -> InputAction {
        override fun invoke(context: Editable): InputAction = InputAction.addAudioClip(
                context, mainEditor.project.current, asset, startMicros, endMicros
            )
    }
}
