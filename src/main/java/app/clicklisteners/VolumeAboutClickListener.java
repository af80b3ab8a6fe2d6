/*
 * Picks one of six handlers by action code: caption font change, overlay video undo, the video
 * background section, a volume component click, opening the terms from the about screen, or
 * cancelling a music loading error. onClick passes the clicked view and a branch index to c, which
 * casts the stored target to that branch's type. Toolbar branches call a listener only when it is
 * set, and the other branches call the target or its view model directly.
 */
package app.clicklisteners;

import android.view.View;

import app.editor.action2.ClipProperty;
import app.feedback.LegalViewModel;
import app.feedback.UiEvent;
import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.volume.VolumeComponent;
import com.dormevan.splice.infomenu.AboutFragment;
import com.dormevan.splice.music.MusicFragment;
import ui.recycler.PopupWindowFactory;

public final class VolumeAboutClickListener implements View.OnClickListener {
    /**
     * 0 font, 1 undo, 2 background section, 3 volume click, 4 open terms; any other value cancels
     * the music loading error.
     */
    public final int action;
    public final Object target;

    public VolumeAboutClickListener(Object target , int action) {
        this.action=action;
        this.target=target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                c(view,0);return;
            case 1:
                c(view,1);return;
            case 2:
                c(view,2);return;
            case 3:
                c(view,3);return;
            case 4:
                c(view,4);return;
            default:
                c(view,5);return;
        }
    }
    /**
     * i is always 0 to 5, since onClick maps every action outside 0 to 4 onto 5. The target must
     * match the branch's cast.
     */
    private void c(View view,int i){
        switch (i) {
            case 0:
                {
                    // The caption font branch goes straight to the listener without hiding popups.
                    CaptionToolbarComponent captionToolbarComponent = (CaptionToolbarComponent) this.target;
                    CaptionToolbarActions captionToolbarActions = captionToolbarComponent.listener;
                    if (captionToolbarActions != null) {
                        captionToolbarActions.onFontChanged();
                        return;
                    }
                    return;
                }
            case 1:
                {
                    OverlayVideoToolbarComponent overlayVideoToolbarComponent = (OverlayVideoToolbarComponent) this.target;
                    // Only the overlay undo branch in this class hides popups before its callback.
                    PopupWindowFactory.hidePopups(overlayVideoToolbarComponent);
                    OverlayVideoActions overlayVideoActions = overlayVideoToolbarComponent.listener;
                    if (overlayVideoActions != null) {
                        overlayVideoActions.onUndo();
                        return;
                    }
                    return;
                }
            case 2:
                {
                    VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.target;
                    VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                    if (videoToolbarListener != null) {
                        videoToolbarListener.onSectionSelected(ClipProperty.BACKGROUND);
                        return;
                    }
                    return;
                }
            case 3:
                ((VolumeComponent) this.target).handleClick();
                return;
            case 4:
                {
                    AboutFragment aboutFragment = (AboutFragment) this.target;
                    LegalViewModel legalViewModel = aboutFragment.getViewModel();
                    // Terms are opened through the about screen's LegalViewModel instead of the
                    // fragment.
                    legalViewModel.openTos();
                    return;
                }
            default:
                {
                    MusicFragment musicFragment = (MusicFragment) this.target;
                    // Default branch for action 5 and any unlisted code. The target must be a
                    // MusicFragment.
                    musicFragment.getViewModel().onMusicLoadingErrorCancelled();
                    return;
                }
        }
    }
}
