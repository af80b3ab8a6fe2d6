package app.editor.ui

import action.ActionDescription

class CaptionChangeCallback(val timeline: TimelineView) : (List<*>, ActionDescription) -> Unit {
    override fun invoke(captionDescription: List<*>, actionDescription: ActionDescription) {
        // Silently does nothing while the timeline has no listener attached.
        timeline.listener?.onCaptionChanged(captionDescription, actionDescription)
    }
}
