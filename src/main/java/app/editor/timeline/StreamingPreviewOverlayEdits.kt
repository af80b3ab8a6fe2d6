package app.editor.timeline

import app.clip.MediaDescription
import app.clip.TimelineDescription2 as TimelineDescription
import app.clip.VideoClipDescription

// Overlay edits that StreamingPreview once held; nothing calls them and they do not compile against
// the current descriptions (OverlayClip has no trim, VideoClipDescription is no OverlayClip).
/**
 * Returns a copy of [timeline] whose overlays hold only the one matching [name], trimmed with [line].
 */
fun trimClip(timeline: TimelineDescription, name: String, line: Long): MediaDescription {
    return timeline.copy(
        overlays = timeline.overlays.mapNotNull {
            // Only the overlay whose id equals name is kept. If none matches, the copy has no
            // overlays.
            if (it.id == name) {
                it.trim(0L, line)
            } else {
                null
            }
        },
    )
}

/**
 * Returns a copy of [timeline] whose overlays hold only a copy of [clip] built from 0, 0 and [line].
 */
fun appendClip(
    timeline: TimelineDescription,
    clip: VideoClipDescription,
    line: Long,
): MediaDescription {
    // Existing overlays are discarded, so the result holds exactly one.
    return timeline.copy(overlays = listOf(clip.copy(0L, 0L, line)))
}
