package app.ui.binding

/** The action toolbar's scroll listener reads the views of the component's own binding. */
typealias ActionToolbarBinding = databinding.ComponentActionToolbarBinding
