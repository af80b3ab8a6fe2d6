package app.project

import app.clip.Identifiable
import app.clip.TimelineDescription2
import app.clip.TimelineItem

/**
 * Looks the id up among main-track clips, then overlays, then audio clips; null when no element
 * has that id.
 */
fun TimelineDescription2.findElementById(id: String): TimelineItem? {
    val elements: Sequence<Identifiable> = videoTrack.clips.asSequence() +
        overlays.asSequence() +
        audioTracks.asSequence().flatMap { it.clips }
    return elements.firstOrNull { it.id == id } as? TimelineItem
}
