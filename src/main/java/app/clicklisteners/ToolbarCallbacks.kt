package app.clicklisteners

/**
 * One callback per action toolbar tab, in tab order (media, text, music, overlay, voice, blank);
 * the click actions call them. No callback carries data, so implementers must hold whatever state
 * they need.
 */
interface ToolbarCallbacks {
  fun onMediaClicked()
  fun onTextClicked()
  fun onMusicClicked()

  fun onOverlayClicked()
  fun onVoiceClicked()
  fun onBlankClicked()
}
