package app.ui.binding

import binding.AudioFileBinding

/** The audio file row is inflated by the audio file adapter through binding.AudioFileBinding. */
typealias AudioFileItemBinding = AudioFileBinding
