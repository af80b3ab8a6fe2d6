/*
 * Dispatches a toolbar click by a construction-time flag. Flag 0 selects the volume property on an
 * audio toolbar, and flag 1 opens the adjustment section of an overlay photo toolbar. Any other
 * value runs the shared toolbar-click hook and then asks the photo toolbar's listener to undo.
 * Listeners are read when the click arrives, so one attached after construction is still used.
 */
package app.clicklisteners;

import android.view.View;
import android.widget.LinearLayout;

import app.editor.action2.ClipProperty;
import com.dormevan.splice.common.ui.editortoolbar.ui.AudioToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import ui.recycler.PopupWindowFactory;

public final class AudioPhotoToolbarClickListener implements View.OnClickListener {
    /**
     * Chooses the branch: anything other than 0 or 1, such as 5, takes the default photo branch.
     */
    public final int $flag;
    /**
     * Must match the component type the flag expects; a mismatch surfaces as a ClassCastException
     * inside onClick.
     */
    public final Object $fragment;

    public AudioPhotoToolbarClickListener(LinearLayout linearLayout, int i) {
        this.$flag = i;
        this.$fragment = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$flag) {
            case 0:
                AudioToolbarComponent audioToolbarComponent = (AudioToolbarComponent) this.$fragment;
                AudioToolbarActions audioToolbarActions = audioToolbarComponent.listener;
                // A missing listener turns the volume tap into a no-op instead of failing.
                if (audioToolbarActions != null) {
                    audioToolbarActions.onPropertySelected(ClipProperty.VOLUME);
                    return;
                }
                return;
            case 1:
                OverlayPhotoToolbarComponent overlayPhotoToolbarComponent = (OverlayPhotoToolbarComponent) this.$fragment;
                OverlayPhotoToolbarListener overlayPhotoToolbarListener = overlayPhotoToolbarComponent.listener;
                if (overlayPhotoToolbarListener != null) {
                    overlayPhotoToolbarListener.onSectionSelected(ClipProperty.ADJUSTMENT);
                    return;
                }
                return;
            default:
                PhotoToolbarComponent photoToolbarComponent = (PhotoToolbarComponent) this.$fragment;
                int i3 = PhotoToolbarComponent.INITIAL_INDEX;
                // Runs before the listener lookup, so it happens even when no listener is
                // attached; only the undo is skipped then.
                PopupWindowFactory.onToolbarActionClicked(photoToolbarComponent);
                EditorToolbarCallbacks editorToolbarCallbacks = photoToolbarComponent.listener;
                if (editorToolbarCallbacks != null) {
                    editorToolbarCallbacks.onUndo();
                    return;
                }
                return;
        }
    }
}
