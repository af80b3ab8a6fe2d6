package app.changelog

import android.view.View
import app.editor.action2.ClipProperty
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent
import com.dormevan.splice.common.ui.timeline.ui.TimelineView

/**
 * Click handler dispatched on the int given at construction. Case 4 is the timeline's mute-all
 * button: it reports whether the clips should now be muted (the button is selected while it
 * offers "unmute"). Case 2 is the overlay video toolbar's mask item. Other cases do nothing.
 */
internal class MaskItemClickListener(
    private val target: Any,
    private val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (caseIndex) {
            // The overlay video toolbar's mask item opens the mask panel.
            2 -> (target as OverlayVideoToolbarComponent).listener.onPropertyChosen(ClipProperty.MASK)
            4 -> {
                val timelineView = target as TimelineView
                timelineView.onMuteAllButtonClicked?.invoke(!timelineView.binding.muteAllClipsButton.isSelected)
            }
        }
    }
}
