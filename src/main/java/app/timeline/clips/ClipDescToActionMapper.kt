package app.timeline.clips

import app.clip.AudioClipDescription2
import app.clip.OutputCaptionDescription
import app.clip.OutputMainVideoClipDescription
import app.clip.TimelineItem
import app.clip.VideoClipDescription
import app.clip.VideoClipDescriptionType

/**
 * Maps a timeline item to its editor clip action and passes the result to the host.
 */
internal class ClipDescToActionMapper(private val host: EventBatch) : (TimelineItem) -> Unit {
    override fun invoke(clipDescription: TimelineItem) {
        // Item types not listed below reach onClip as null.
        host.onClip(
            when (clipDescription) {
                is OutputMainVideoClipDescription -> when (clipDescription.type) {
                    VideoClipDescriptionType.VIDEO -> app.editor.action2.Clip.VideoClip(
                        clipDescription.id
                    )
                    VideoClipDescriptionType.IMAGE -> app.editor.action2.Clip.ImageClip(
                        clipDescription.id
                    )
                    VideoClipDescriptionType.BLANK -> app.editor.action2.Clip.BlankClip(
                        clipDescription.id
                    )
                }
                is VideoClipDescription -> when (clipDescription.type) {
                    // Overlay clips map to overlay actions, but blank ones map to the same
                    // BlankClip as main-track blanks.
                    VideoClipDescriptionType.VIDEO -> app.editor.action2.Clip.OverlayVideoClip(
                        clipDescription.id
                    )
                    VideoClipDescriptionType.IMAGE -> app.editor.action2.Clip.OverlayImageClip(
                        clipDescription.id
                    )
                    VideoClipDescriptionType.BLANK -> app.editor.action2.Clip.BlankClip(
                        clipDescription.id
                    )
                }
                is AudioClipDescription2 -> app.editor.action2.Clip.AudioClip(clipDescription.id)
                is OutputCaptionDescription -> app.editor.action2.Clip.Caption(clipDescription.id)
                else -> null
            }
        )
    }

}
