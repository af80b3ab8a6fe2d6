/*
 * Applies one mute flag to every clip on the main video track and to each overlay that is a video
 * output description, leaving other overlays as they are. The rebuilt timeline goes to
 * onClipsUpdated as an AllClipsMuted edit, and then onAudioToggled receives the same flag. Nothing
 * is called while the controller has no state or the state has no timeline description.
 */
package app.timeline.clips

import app.clip.MainVideoClipDescription
import app.clip.OverlayClip
import app.clip.VideoOutputDescription
import app.editor.model.AudioSettings
import app.editor.action.EditAction

class AudioEnabledHandler(
    private val clipController: ClipTimelineController
) : ((Boolean) -> Unit) {
    override fun invoke(enabled: Boolean) {
        clipController.timelineState?.let { state ->
            state.timelineDescription?.let { timeline ->
                clipController.onClipsUpdated(
                    timeline.copy(
                        videoTrack = timeline.videoTrack.copy(
                            clips = timeline.videoTrack.clips.map {
                                // A main clip with no audio settings starts from a default
                                // AudioSettings, so it still receives the flag.
                                it.copy(
                                    it.asset, it.trimInPointMicros, it.trimOutPointMicros, it.speed,
                                    audioSettings = (it.audioSettings ?: AudioSettings()).copy(isMuted = enabled),
                                    it.background, it.cropMode, it.isHorizontallyFlipped, it.isVerticallyFlipped, it.filter, it.mask, it.adjustments,
                                ) as MainVideoClipDescription
                            }
                        ),
                        overlays = timeline.overlays.map {
                            if (it is VideoOutputDescription) {
                                it.copy(
                                    audioSettings = it.audioSettings.copy(isMuted = enabled),
                                ) as OverlayClip
                            } else it
                        }
                    ),
                    EditAction.AllClipsMuted(isMuted = enabled),
                )
                clipController.onAudioToggled(enabled)
            }
        }
    }
}
