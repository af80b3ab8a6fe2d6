/*
 * Routes a click to one of five handlers, picked by the action code fixed at construction, so one
 * listener class serves the caption toolbar, overlay video toolbar, video toolbar, preview player
 * and music screen. onClick maps the code to a branch index, and c casts the stored target to the
 * type that branch expects before making a single call. The toolbar and player branches forward to
 * the component's listener only when one is set. The music branch calls its view model directly.
 */
package app.clicklisteners;

import android.view.View;

import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent;
import com.dormevan.splice.music.MusicFragment;
import ui.recycler.PopupWindowFactory;
import app.previewplayer.PreviewPlayerListener;

public final class CaptionPreviewClickListener implements View.OnClickListener {
    /**
     * Chooses the branch: 0 caption text edit, 1 overlay move, 2 video delete, 3 effect tap. Any
     * other value, such as 5 or -1, takes the music branch.
     */
    public final int action;
    /**
     * Must be an instance of the type that the action's branch casts to, or the click throws
     * ClassCastException. For example, action 2 needs a VideoToolbarComponent and action 4 needs a
     * MusicFragment.
     */
    public final Object target;

    /**
     * Takes the target first and the action second; both are fixed for the listener's lifetime.
     */
    public CaptionPreviewClickListener(Object target , int action) {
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
            case 3:
                c(3);return;
            default:
                c(4);return;
        }
    }

    /**
     * Here i is always 0 to 4, because onClick folds every unlisted action into 4.
     */
    private void c(int i){
        switch (i) {
            case 0:
                {
                    CaptionToolbarComponent captionToolbarComponent = (CaptionToolbarComponent) this.target;
                    // Hides the component's popups before the listener runs. The video-toolbar and
                    // player branches below skip this step.
                    PopupWindowFactory.hidePopups(captionToolbarComponent);
                    CaptionToolbarActions captionToolbarActions = captionToolbarComponent.listener;
                    // A component with no listener attached ignores the click without error.
                    if (captionToolbarActions != null) {
                        captionToolbarActions.onTextEdited();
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
                        overlayVideoActions.onMove();
                        return;
                    }
                    return;
                }
            case 2:
                {
                    VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.target;
                    VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                    if (videoToolbarListener != null) {
                        videoToolbarListener.onVideoDelete();
                        return;
                    }
                    return;
                }
            case 3:
                {
                    PreviewPlayerComponent previewPlayerComponent = (PreviewPlayerComponent) this.target;
                    PreviewPlayerListener previewPlayerListener = previewPlayerComponent.listener;
                    if (previewPlayerListener != null) {
                        previewPlayerListener.onEffectTapped();
                        return;
                    }
                    return;
                }
            default:
                {
                    // Reached for action 4 or any unlisted code. The view model returned by
                    // getViewModel() is used without a null check.
                    MusicFragment musicFragment = (MusicFragment) this.target;
                    musicFragment.getViewModel().onImportedAudioFilesTabSelected();
                    return;
                }
        }
    }
}
