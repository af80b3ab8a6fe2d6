/*
 * Maps a click to one of seven actions chosen by a construction-time flag. Audio replace, overlay
 * photo revert and photo flip go through their toolbars' listeners after the shared toolbar hook.
 * Mask clearing goes through the mask component's listener, and the return-to-selection view
 * reports the END clip edge. The export and media-selection fragments post navigation actions to
 * their view models. Listener and callback branches do nothing when their target is null; the two
 * fragment branches have no such check.
 */
package app.clicklisteners;

import android.view.View;

import app.export.ui.ExportNavigation;
import app.media.SelectMediaEvent;
import app.timeline.clip.ReturnToSelectionView;
import app.timeline.state.ClipEdge;
import com.dormevan.splice.common.ui.editortoolbar.ui.AudioToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.mask.MaskComponent;
import com.dormevan.splice.export.ProjectExportFragment;
import com.dormevan.splice.mediaselection.SelectMediaFragment;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import mask.ui.MaskSelectionListener;
import ui.recycler.PopupWindowFactory;

public final class PhotoExportMediaClickListener implements View.OnClickListener {
    /**
     * 0 to 5 pick specific branches; any other value, such as 6 or -1, is handled as the
     * media-selection close.
     */
    public final int $flag;
    /**
     * Cast on each click to the type tied to the flag; a mismatched object throws
     * ClassCastException only when clicked.
     */
    public final Object $fragment;

    public PhotoExportMediaClickListener(Object obj, int i) {
        this.$flag = i;
        this.$fragment = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$flag) {
            case 0:
                AudioToolbarComponent audioToolbarComponent = (AudioToolbarComponent) this.$fragment;
                // Called before the null check, so the hook runs even with no listener attached.
                PopupWindowFactory.onToolbarActionClicked(audioToolbarComponent);
                AudioToolbarActions audioToolbarActions = audioToolbarComponent.listener;
                if (audioToolbarActions != null) {
                    // The duplicate item: a copy of the clip placed after it.
                    audioToolbarActions.onReplaceClicked();
                    return;
                }
                return;
            case 1:
                OverlayPhotoToolbarComponent overlayPhotoToolbarComponent = (OverlayPhotoToolbarComponent) this.$fragment;
                // The same hook-then-listener order as the audio branch: the revert is skipped if
                // no listener is set, but the hook is not.
                PopupWindowFactory.onToolbarActionClicked(overlayPhotoToolbarComponent);
                OverlayPhotoToolbarListener overlayPhotoToolbarListener = overlayPhotoToolbarComponent.listener;
                if (overlayPhotoToolbarListener != null) {
                    overlayPhotoToolbarListener.onRevert();
                    return;
                }
                return;
            case 2:
                PhotoToolbarComponent photoToolbarComponent = (PhotoToolbarComponent) this.$fragment;
                int i3 = PhotoToolbarComponent.INITIAL_INDEX;
                // The hook precedes the flip request; only the flip depends on a listener being
                // present.
                PopupWindowFactory.onToolbarActionClicked(photoToolbarComponent);
                EditorToolbarCallbacks editorToolbarCallbacks = photoToolbarComponent.listener;
                if (editorToolbarCallbacks != null) {
                    editorToolbarCallbacks.onFlip();
                    return;
                }
                return;
            case 3:
                MaskComponent maskComponent = (MaskComponent) this.$fragment;
                MaskSelectionListener maskSelectionListener = maskComponent.listener;
                // Clearing the mask needs no toolbar hook; a component with no selection listener
                // ignores the tap.
                if (maskSelectionListener != null) {
                    maskSelectionListener.clear();
                    return;
                }
                return;
            case 4:
                ReturnToSelectionView returnToSelectionView = (ReturnToSelectionView) this.$fragment;
                int i5 = ReturnToSelectionView.DEFAULT_VALUE;
                // The callback is nullable and takes a clip edge; this branch passes ClipEdge.END,
                // and a null callback makes the tap a no-op.
                Function1 onReturnToSelectionClickListener = returnToSelectionView.getOnReturnToSelectionClickListener();
                if (onReturnToSelectionClickListener != null) {
                    onReturnToSelectionClickListener.invoke(ClipEdge.END);
                    return;
                }
                return;
            case 5:
                ProjectExportFragment projectExportFragment = (ProjectExportFragment) this.$fragment;
                // Unlike the listener branches, no null guard wraps this post of the
                // NavigateToHome singleton.
                projectExportFragment.getViewModel().postAction(ExportNavigation.NavigateToHome.INSTANCE);
                return;
            default:
                SelectMediaFragment selectMediaFragment = (SelectMediaFragment) this.$fragment;
                SelectMediaFragment.Companion companion = SelectMediaFragment.Companion;
                // Default branch: posts the Close singleton straight to the media-selection view
                // model.
                selectMediaFragment.getViewModel().postAction(SelectMediaEvent.Close.INSTANCE);
                return;
        }
    }
}
