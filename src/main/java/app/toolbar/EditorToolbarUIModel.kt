/*
 * Holds one nullable state per toolbar kind: photo, voice record, video, caption, audio,
 * transition, overlay photo, overlay video and blank; nothing here limits how many are set at
 * once.
 */
package app.toolbar

data class EditorToolbarUIModel(
  val photoToolbarManagerState: PhotoToolbarManagerState?,
  val voiceRecordToolbarManagerState: VoiceRecordToolbarManagerState?,
  val videoToolbarManagerState: VideoToolbarManagerState?,
  val captionToolbarManagerState: CaptionToolbarManagerState?,
  val audioToolbarManagerState: AudioToolbarManagerState?,
  val transitionToolbarManagerState: TransitionToolbarManagerState?,
  val overlayPhotoToolbarManagerState: OverlayPhotoToolbarManagerState?,
  val overlayVideoToolbarManagerState: OverlayVideoToolbarManagerState?,
  val blankToolbarManagerState: BlankToolbarManagerState?,
)
