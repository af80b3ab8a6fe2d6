/*
 * Dispatches a click to one of four handlers, chosen by the action code: caption selection
 * clearing, overlay video reversing, opening the video speed section, or stopping editor playback.
 * onClick turns the code into a branch index, and c casts the shared target to the type that
 * branch needs. Toolbar branches call the component's listener only when it is non-null, so a
 * click on a component with no listener does nothing.
 */
package app.clicklisteners;

import android.view.View;

import app.editor.action2.ClipProperty;
import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.editor.MainEditorFragment;
import ui.recycler.PopupWindowFactory;

public final class CaptionVideoClickListener implements View.OnClickListener {
    /**
     * 0 clears the caption selection, 1 reverses the overlay clip, 2 selects the speed section;
     * any other value stops editor playback.
     */
    public final int action;
    public final Object target;

    /**
     * Unlike some sibling listeners, this constructor declares target before action. The target's
     * runtime type must match the branch chosen by action.
     */
    public CaptionVideoClickListener( Object target ,int action) {
        this.action=action;
        this.target=target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                c(0);return;
            case 1:
                c(1);return;
            case 2:
                c(2);return;
            default:
                c(3);return;
        }
    }
    /**
     * i is always 0 to 3, since onClick sends every action above 2, or below 0, to 3.
     */
    private void c(int i){
        switch (i) {
            case 0:
                {
                    CaptionToolbarComponent captionToolbarComponent = (CaptionToolbarComponent) this.target;
                    // Popups are hidden even when the listener turns out to be null.
                    PopupWindowFactory.hidePopups(captionToolbarComponent);
                    CaptionToolbarActions captionToolbarActions = captionToolbarComponent.listener;
                    if (captionToolbarActions != null) {
                        captionToolbarActions.onSelectionCleared();
                        return;
                    }
                    return;
                }
            case 1:
                {
                    OverlayVideoToolbarComponent overlayVideoToolbarComponent = (OverlayVideoToolbarComponent) this.target;
                    PopupWindowFactory.hidePopups(overlayVideoToolbarComponent);
                    OverlayVideoActions overlayVideoActions = overlayVideoToolbarComponent.listener;
                    if (overlayVideoActions != null) {
                        overlayVideoActions.onReverse();
                        return;
                    }
                    return;
                }
            case 2:
                {
                    VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.target;
                    VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                    if (videoToolbarListener != null) {
                        // Passes ClipProperty.SPEED so the video toolbar listener opens that
                        // section. Compare the sibling listeners, which pass CROP, FILTER,
                        // ADJUSTMENT and BACKGROUND from the same kind of branch.
                        videoToolbarListener.onSectionSelected(ClipProperty.SPEED);
                        return;
                    }
                    return;
                }
            // The default branch covers action 3 and every unlisted code. The stored target must
            // then be a MainEditorFragment.
            default:
                {
                    MainEditorFragment mainEditorFragment = (MainEditorFragment) this.target;
                    mainEditorFragment.getViewModel().stopPlayback();
                    return;
                }
        }
    }
}
