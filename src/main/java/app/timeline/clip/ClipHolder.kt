package app.timeline.clip

import app.ui.binding.SettingsLayoutBinding

/**
 * Only holds a SettingsLayoutBinding; it adds no behaviour of its own.
 */
class ClipHolder(val binding: SettingsLayoutBinding) {
  companion object
}
