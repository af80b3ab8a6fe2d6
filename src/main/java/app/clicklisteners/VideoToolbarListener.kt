/*
 * Callbacks for the video toolbar's listener, covering keyframes, clip editing, masks, filters,
 * color adjustment, speed and audio; none of them returns a value.
 */
package app.clicklisteners

import app.editor.action2.ClipProperty
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.FadeType
import app.editor.model.MaskType
import app.editor.model.VideoClip

interface VideoToolbarListener {
  fun onKeyframeAdded()

  fun onKeyframeRemoved()

  fun onKeyframeSelected(keyframeBackground: VideoClip.Background)

  fun onVideoUndo()

  fun onVideoRedo()

  fun onVideoReplace()

  fun onVideoDuplicate()

  /**
   * VideoToolbarListenerAdapter calls this with ClipProperty.VOLUME on dismiss and with
   * ClipProperty.AUDIO_FADE on resetVolume.
   */
  fun onSectionSelected(section: ClipProperty)

  fun onVideoDelete()

  fun onVideoSplit()

  fun onVideoMute()

  /**
   * VideoToolbarListenerAdapter closes the toolbar popups before this method runs.
   */
  fun onAudioMuteChanged(muted: Boolean)

  fun onVideoLock()

  fun onVideoMaskChanged(maskType: MaskType)

  fun onVideoMaskRemoved()

  fun onVideoFeatherChanged(fade: Float)

  fun onVideoIntensityChanged(fade: Float)

  fun onVideoCrop()

  fun onVideoFlip()

  fun onSpeedChanged(speed: Float)

  fun onVideoIntensityChanging(intensity: Float)

  fun onVideoTypeChanged(effect: ColorAdjustment, value: Float, isFinal: Boolean)

  fun onVideoStyleReset()

  fun onVideoFilterChanged(filter: Effect?)

  fun onVideoRevert()

  fun onAudioFadeChanged(fadeType: FadeType)

  /**
   * Called by VideoVolumeAdapter while the slider value is still changing; the settled value goes
   * to onPanChanged instead.
   */
  fun onVolumeChanged(volume: Float)

  fun onPanChanged(pan: Float)

  fun onAudioReset()
}
