/*
 * Dispatches a click by a construction-time flag to caption mask selection, overlay video cancel,
 * video revert, or opening the privacy policy from the about screen. Any other flag closes the
 * music catalog. The overlay video and video branches first run the shared toolbar-click hook,
 * which still runs when no listener is attached.
 */
package app.clicklisteners;

import android.view.View;

import app.editor.action2.ClipProperty;
import app.feedback.LegalViewModel;
import app.feedback.UiEvent;
import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.infomenu.AboutFragment;
import com.dormevan.splice.music.MusicFragment;
import kotlin.reflect.KProperty;
import ui.recycler.PopupWindowFactory;

public final class ToolbarInfoClickListener implements View.OnClickListener {
    /**
     * 0 to 3 pick named branches; every other value closes the music catalog.
     */
    public final int $flag;
    /**
     * Cast per click; the constructor does not check that the object suits the flag.
     */
    public final Object $fragment;

    public ToolbarInfoClickListener(Object obj, int i) {
        this.$flag = i;
        this.$fragment = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$flag) {
            case 0:
                CaptionToolbarComponent captionToolbarComponent = (CaptionToolbarComponent) this.$fragment;
                int i = CaptionToolbarComponent.defaultIndex;
                CaptionToolbarActions captionToolbarActions = captionToolbarComponent.listener;
                if (captionToolbarActions != null) {
                    captionToolbarActions.onPropertySelected(ClipProperty.MASK);
                    return;
                }
                return;
            case 1:
                OverlayVideoToolbarComponent overlayVideoToolbarComponent = (OverlayVideoToolbarComponent) this.$fragment;
                // The hook runs before the null check, so cancel is skipped without a listener but
                // the hook is not.
                PopupWindowFactory.onToolbarActionClicked(overlayVideoToolbarComponent);
                OverlayVideoActions overlayVideoActions = overlayVideoToolbarComponent.listener;
                if (overlayVideoActions != null) {
                    overlayVideoActions.onCancel();
                    return;
                }
                return;
            case 2:
                VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.$fragment;
                // Same hook-then-listener order as the overlay branch, applied to the revert.
                PopupWindowFactory.onToolbarActionClicked(videoToolbarComponent);
                VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                if (videoToolbarListener != null) {
                    videoToolbarListener.onVideoRevert();
                    return;
                }
                return;
            case 3:
                AboutFragment aboutFragment = (AboutFragment) this.$fragment;
                LegalViewModel viewModel = aboutFragment.getViewModel();
                // Opens the privacy policy through the view model obtained from the about fragment
                // at click time.
                viewModel.openPrivacyPolicy();
                return;
            default:
                MusicFragment musicFragment = (MusicFragment) this.$fragment;
                // Same close call as PreviewProjectListClickListener uses for flag 5.
                musicFragment.getViewModel().getCatalogMusicDelegate().onCloseClicked();
                return;
        }
    }
}
