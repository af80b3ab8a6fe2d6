package app.ui.binding

/** The aspect ratio items live in the project settings layout, so their binding is that one. */
typealias AspectRatioBinding = com.dormevan.splice.databinding.FragmentProjectSettingsBinding
