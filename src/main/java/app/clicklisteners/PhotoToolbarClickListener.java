/*
 * Handles three toolbar buttons, chosen by the index set at construction: replacing an overlay
 * photo, redoing on the photo toolbar, or cropping a video. Each path plays click feedback on the
 * component and then calls its listener only if one is attached.
 */
package app.clicklisteners;

import android.view.View;
import android.widget.LinearLayout;

import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import views.ViewHelpers;

public final class PhotoToolbarClickListener implements View.OnClickListener {
    // Selects which of the handlers in onClick runs.
    public final int caseIndex$clicklisteners;
    public final Object target$clicklisteners;

    /**
     * The target is typed as LinearLayout here, but onClick casts it to an overlay photo, photo or
     * video toolbar component according to the index. The layout passed in must therefore be the
     * component type its index expects.
     */
    public PhotoToolbarClickListener(LinearLayout layout, int i) {
        this.caseIndex$clicklisteners = i;
        this.target$clicklisteners = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex$clicklisteners) {
            case 0: {
                OverlayPhotoToolbarComponent component = (OverlayPhotoToolbarComponent) this.target$clicklisteners;
                ViewHelpers.performClickFeedback(component);
                OverlayPhotoToolbarListener listener = component.listener;
                if (listener != null) {
                    listener.onReplace();
                }
                return;
            }
            case 1: {
                PhotoToolbarComponent component = (PhotoToolbarComponent) this.target$clicklisteners;
                ViewHelpers.performClickFeedback(component);
                EditorToolbarCallbacks listener = component.listener;
                if (listener != null) {
                    listener.onRedo();
                }
                return;
            }
            default: {
                // Every index other than 0 and 1 falls here, so the target must be the video
                // toolbar.
                VideoToolbarComponent component = (VideoToolbarComponent) this.target$clicklisteners;
                ViewHelpers.performClickFeedback(component);
                VideoToolbarListener listener = component.listener;
                if (listener != null) {
                    listener.onVideoCrop();
                }
                return;
            }
        }
    }
}
