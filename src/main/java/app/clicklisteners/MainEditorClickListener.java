/*
 * Sends a click to one of four editor actions picked by the index given at construction, casting
 * the single stored target to the type that index expects. Index 0 mutes an overlay photo, and 1
 * sets a background marker on a photo. Index 2 plays click feedback and then adds a video
 * keyframe. Any other index undoes the last edit through the editor fragment's view model.
 */
package app.clicklisteners;

import android.view.View;

import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.editor.MainEditorFragment;
import app.editor.action2.ClipProperty;
import views.ViewHelpers;

public final class MainEditorClickListener implements View.OnClickListener {
    // Selects which of the handlers in onClick runs.
    public final int caseIndex$clicklisteners;
    /**
     * Holds an overlay photo toolbar, photo toolbar, video toolbar or editor fragment, depending
     * on the index. A wrong type throws ClassCastException on click.
     */
    public final Object target$clicklisteners;

    public MainEditorClickListener(Object obj, int i) {
        this.caseIndex$clicklisteners = i;
        this.target$clicklisteners = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex$clicklisteners) {
            case 0: {
                OverlayPhotoToolbarComponent component = (OverlayPhotoToolbarComponent) this.target$clicklisteners;
                OverlayPhotoToolbarListener listener = component.listener;
                // A toolbar with no listener attached yet ignores the click.
                if (listener != null) {
                    listener.onMute();
                }
                return;
            }
            case 1: {
                PhotoToolbarComponent component = (PhotoToolbarComponent) this.target$clicklisteners;
                EditorToolbarCallbacks listener = component.listener;
                if (listener != null) {
                    listener.onMarkerSet(ClipProperty.BACKGROUND);
                }
                return;
            }
            case 2: {
                VideoToolbarComponent component = (VideoToolbarComponent) this.target$clicklisteners;
                // Feedback comes before the listener check, so it plays even when no listener is
                // set.
                ViewHelpers.performClickFeedback(component);
                VideoToolbarListener listener = component.listener;
                if (listener != null) {
                    listener.onKeyframeAdded();
                }
                return;
            }
            default: {
                MainEditorFragment fragment = (MainEditorFragment) this.target$clicklisteners;
                fragment.getViewModel().getContentHandlerDelegate$app().onUndo();
                return;
            }
        }
    }
}
