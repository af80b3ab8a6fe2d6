/*
 * Bundles seven optional states, one per shortcut menu kind: photo, video, caption, audio, overlay
 * image, overlay video and blank. Each may be null independently, since nothing here ties them
 * together.
 */
package app.shortcut.state

data class ShortcutMenuUIModel(
    val photoShortcutManagerState: PhotoShortcutManagerState?,
    val videoShortcutManagerState: VideoShortcutManagerState?,
    val captionShortcutManagerState: CaptionShortcutManagerState?,
    val audioShortcutManagerState: AudioShortcutManagerState?,
    val overlayImageShortcutManagerState2: OverlayPhotoShortcutManagerState?,
    val overlayVideoShortcutManagerState2: OverlayVideoShortcutManagerState?,
    val blankShortcutManagerState: BlankShortcutManagerState?,
)
