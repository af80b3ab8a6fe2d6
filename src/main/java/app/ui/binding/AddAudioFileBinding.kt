package app.ui.binding

import binding.AddAudioBinding

/** The add-audio row is inflated by the audio file adapter through binding.AddAudioBinding. */
typealias AddAudioFileBinding = AddAudioBinding
