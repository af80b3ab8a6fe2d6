/*
 * Turns a tapped timeline item into a clip action and passes it to the binder's onTrackTapped.
 * Main-track descriptions are mapped by media type to video, image or blank clip actions. Overlay
 * video descriptions are mapped to overlay video, overlay image or blank actions. Audio and
 * caption descriptions each get their own action.
 */
package app.timeline.clips

import app.clip.AudioClipDescription2
import app.clip.OutputCaptionDescription
import app.clip.OutputMainVideoClipDescription
import app.clip.TimelineItem
import app.clip.VideoClipDescription
import app.editor.model.MediaType

internal class ClipDescToActionMapper(private val host: ClipStateBinder) : (TimelineItem?) -> Unit {
    override fun invoke(clipDescription: TimelineItem?) {
        // Item types not listed below reach onTrackTapped as null.
        host.onTrackTapped(
            when (clipDescription) {
                is OutputMainVideoClipDescription -> when (clipDescription.type) {
                    MediaType.VIDEO -> app.editor.action2.Clip.VideoClip(
                        clipDescription.id
                    )
                    MediaType.IMAGE -> app.editor.action2.Clip.ImageClip(
                        clipDescription.id
                    )
                    // A blank main-track item produces the same BlankClip action as a blank
                    // overlay item, so the action type alone does not tell which track was tapped.
                    MediaType.BLANK -> app.editor.action2.Clip.BlankClip(
                        clipDescription.id
                    )
                }
                is VideoClipDescription -> when (clipDescription.type) {
                    MediaType.VIDEO -> app.editor.action2.Clip.OverlayVideoClip(
                        clipDescription.id
                    )
                    MediaType.IMAGE -> app.editor.action2.Clip.OverlayImageClip(
                        clipDescription.id
                    )
                    MediaType.BLANK -> app.editor.action2.Clip.BlankClip(
                        clipDescription.id
                    )
                    // An overlay description with no media type is reported as a null action, the
                    // same as an unlisted item type.
                    null -> null
                }
                is AudioClipDescription2 -> app.editor.action2.Clip.AudioClip(clipDescription.id)
                is OutputCaptionDescription -> app.editor.action2.Clip.Caption(clipDescription.id)
                else -> null
            }
        )
    }

}
