package shortcut

/**
 * Called when a shortcut item view is tapped.
 */
fun interface ShortcutClickCallback {
  fun onShortcutClicked()
}
