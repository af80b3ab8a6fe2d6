/*
 * Routes a click to one of three toolbar components, chosen by the integer flag fixed at
 * construction. Flag 0 treats the stored object as an audio toolbar and asks its listener to
 * replace. Flag 1 opens the overlay photo transform section. Any other value sets a duration
 * marker on the photo toolbar. Each branch reaches the component's listener only when one is
 * attached, so a click with no listener does nothing.
 */
package app.clicklisteners;

import android.view.View;
import android.widget.LinearLayout;

import app.editor.action2.ClipProperty;
import com.dormevan.splice.common.ui.editortoolbar.ui.AudioToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;

public final class AudioPhotoToolbarActionClickListener implements View.OnClickListener {
    /**
     * Fixed branch selector: values other than 0 and 1, such as 2 or -1, both fall to the
     * photo-toolbar branch.
     */
    public final int $flag;
    /**
     * Held as Object and cast on each click. The object passed in must be the component type its
     * flag expects, or the cast throws ClassCastException when clicked rather than at
     * construction.
     */
    public final Object $fragment;

    public AudioPhotoToolbarActionClickListener(LinearLayout linearLayout, int i) {
        this.$flag = i;
        this.$fragment = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$flag) {
            case 0:
                AudioToolbarComponent audioToolbarComponent = (AudioToolbarComponent) this.$fragment;
                AudioToolbarActions audioToolbarActions = audioToolbarComponent.listener;
                // The listener is read at click time, so one attached after construction is still
                // reached, and an unset one makes the tap a no-op.
                if (audioToolbarActions != null) {
                    audioToolbarActions.onReplace();
                    return;
                }
                return;
            case 1:
                OverlayPhotoToolbarComponent overlayPhotoToolbarComponent = (OverlayPhotoToolbarComponent) this.$fragment;
                OverlayPhotoToolbarListener overlayPhotoToolbarListener = overlayPhotoToolbarComponent.listener;
                if (overlayPhotoToolbarListener != null) {
                    overlayPhotoToolbarListener.onSectionSelected(ClipProperty.TRANSFORM);
                    return;
                }
                return;
            default:
                PhotoToolbarComponent photoToolbarComponent = (PhotoToolbarComponent) this.$fragment;
                int i3 = PhotoToolbarComponent.INITIAL_INDEX;
                EditorToolbarCallbacks editorToolbarCallbacks = photoToolbarComponent.listener;
                if (editorToolbarCallbacks != null) {
                    editorToolbarCallbacks.onMarkerSet(ClipProperty.DURATION);
                    return;
                }
                return;
        }
    }
}
