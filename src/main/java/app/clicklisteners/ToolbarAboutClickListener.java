/*
 * Handles clicks for five targets picked by the flag passed at construction. Caption undo, overlay
 * video volume selection and video audio reset go to toolbar listeners. The about screen posts a
 * NoOp event, and any other flag asks the music catalog delegate to retry. Toolbar branches skip
 * the call when no listener is attached.
 */
package app.clicklisteners;

import android.view.View;

import app.editor.action2.ClipProperty;
import app.feedback.UiEvent;
import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.infomenu.AboutFragment;
import com.dormevan.splice.music.MusicFragment;
import kotlin.reflect.KProperty;

public final class ToolbarAboutClickListener implements View.OnClickListener {
    /**
     * 0 to 3 are named cases; 4 and any other value take the retry branch.
     */
    public final int $flag;
    /**
     * Cast on click to the component or fragment type that the flag selects.
     */
    public final Object $fragment;

    public ToolbarAboutClickListener(Object obj, int i) {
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
                // The listener is read at click time; if it is unset, the undo request is dropped.
                if (captionToolbarActions != null) {
                    captionToolbarActions.onUndoRequested();
                    return;
                }
                return;
            case 1:
                OverlayVideoToolbarComponent overlayVideoToolbarComponent = (OverlayVideoToolbarComponent) this.$fragment;
                OverlayVideoActions overlayVideoActions = overlayVideoToolbarComponent.listener;
                if (overlayVideoActions != null) {
                    overlayVideoActions.onPropertyChosen(ClipProperty.VOLUME);
                    return;
                }
                return;
            case 2:
                VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.$fragment;
                VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                if (videoToolbarListener != null) {
                    // Requests an audio reset only when the video toolbar has a listener.
                    videoToolbarListener.onAudioReset();
                    return;
                }
                return;
            case 3:
                AboutFragment aboutFragment = (AboutFragment) this.$fragment;
                // Posts the NoOp singleton to the about screen's view model, with no null guard.
                aboutFragment.getViewModel().postAction(UiEvent.NoOp.INSTANCE);
                return;
            default:
                MusicFragment musicFragment = (MusicFragment) this.$fragment;
                // The delegate is fetched from the music view model on each click before the retry
                // is issued.
                musicFragment.getViewModel().getCatalogMusicDelegate().onRetryClicked();
                return;
        }
    }
}
