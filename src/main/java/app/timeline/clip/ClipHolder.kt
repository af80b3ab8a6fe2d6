package app.timeline.clip

import app.databinding.TimeTrackTimeIntervalViewBinding

/**
 * Only holds the binding of one time header interval; it adds no behaviour of its own.
 */
class ClipHolder(val binding: TimeTrackTimeIntervalViewBinding) {
  companion object
}
