package app.editor.action

import app.clip.CaptionDescription
import app.clip.Identifiable
import app.clip.OverlayVideoClipDescription
import app.clip.ProjectDescription2 as ProjectDescription
import app.clip.TimelineDescription2
import app.timeline.firstElement
import app.timeline.subtractItems

/**
 * Every element of the timeline: the audio clips track by track, then the main track clips, then
 * the overlays.
 */
internal val TimelineDescription2.items: List<Identifiable>
    get() = audioTracks.flatMap { it.clips } + videoTrack.clips + overlays

/**
 * The id of the first element picked from the updated timeline that the old timeline does not
 * hold as it is. With considerVolatileItems an element whose id is in both timelines but whose
 * value changed counts as well; without it only elements with a new id count. Null when nothing
 * changed.
 */
private inline fun findChangedId(
    oldProjectDescription: ProjectDescription,
    updatedProjectDescription: ProjectDescription,
    considerVolatileItems: Boolean,
    pick: (TimelineDescription2) -> List<Identifiable>
): String? {
    val oldItems = pick(oldProjectDescription.timeline)
    val oldIds = oldItems.map { it.id }.toSet()
    return pick(updatedProjectDescription.timeline).subtractItems(oldItems)
        .filter { considerVolatileItems || it.id !in oldIds }
        .firstElement()?.id
}

// The main track lists video, image and blank clips together, so the three main track lookups
// compare the same list and differ only in the item they wrap the id in.

internal fun findVideoChange(
    oldProjectDescription: ProjectDescription,
    updatedProjectDescription: ProjectDescription,
    considerVolatileItems: Boolean
): TimelineItem.VideoClip? = findChangedId(oldProjectDescription, updatedProjectDescription, considerVolatileItems) {
    it.videoTrack.clips
}?.let { TimelineItem.VideoClip(it) }

internal fun findImageChange(
    oldProjectDescription: ProjectDescription,
    updatedProjectDescription: ProjectDescription,
    considerVolatileItems: Boolean
): TimelineItem.ImageClip? = findChangedId(oldProjectDescription, updatedProjectDescription, considerVolatileItems) {
    it.videoTrack.clips
}?.let { TimelineItem.ImageClip(it) }

internal fun findBlankChange(
    oldProjectDescription: ProjectDescription,
    updatedProjectDescription: ProjectDescription,
    considerVolatileItems: Boolean
): TimelineItem.BlankClip? = findChangedId(oldProjectDescription, updatedProjectDescription, considerVolatileItems) {
    it.videoTrack.clips
}?.let { TimelineItem.BlankClip(it) }

internal fun findAudioChange(
    oldProjectDescription: ProjectDescription,
    updatedProjectDescription: ProjectDescription,
    considerVolatileItems: Boolean
): TimelineItem.AudioClip? = findChangedId(oldProjectDescription, updatedProjectDescription, considerVolatileItems) {
    it.audioTracks.flatMap { track -> track.clips }
}?.let { TimelineItem.AudioClip(it) }

internal fun findCaptionChange(
    oldProjectDescription: ProjectDescription,
    updatedProjectDescription: ProjectDescription,
    considerVolatileItems: Boolean
): TimelineItem.Caption? = findChangedId(oldProjectDescription, updatedProjectDescription, considerVolatileItems) {
    it.overlays.filterIsInstance<CaptionDescription>()
}?.let { TimelineItem.Caption(it) }

// Overlay videos and overlay photos share one description class, so both lookups compare the
// same overlays.

internal fun findOverlayVideoChange(
    oldProjectDescription: ProjectDescription,
    updatedProjectDescription: ProjectDescription,
    considerVolatileItems: Boolean
): TimelineItem.OverlayVideoClip? = findChangedId(oldProjectDescription, updatedProjectDescription, considerVolatileItems) {
    it.overlays.filterIsInstance<OverlayVideoClipDescription>()
}?.let { TimelineItem.OverlayVideoClip(it) }

internal fun findOverlayImageChange(
    oldProjectDescription: ProjectDescription,
    updatedProjectDescription: ProjectDescription,
    considerVolatileItems: Boolean
): TimelineItem.OverlayImageClip? = findChangedId(oldProjectDescription, updatedProjectDescription, considerVolatileItems) {
    it.overlays.filterIsInstance<OverlayVideoClipDescription>()
}?.let { TimelineItem.OverlayImageClip(it) }
