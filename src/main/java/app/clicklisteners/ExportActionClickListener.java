/*
 * Sends a click to one of five actions picked by the constructor's index. Four forward to
 * callbacks on audio, overlay photo and photo toolbars or on a return-to-selection view, and the
 * last may start export setup. Each callback case reads the listener or function from the target
 * at click time and returns quietly when it is null, so one set later still takes effect. Pairing
 * an index with a target of the wrong type throws ClassCastException when clicked.
 */
package app.clicklisteners;

import android.view.View;

import app.editor.action2.ClipProperty;
import app.export.ui.ExportState;
import app.export.ui.ProjectExportViewModel;
import app.timeline.clip.ReturnToSelectionView;
import app.timeline.state.ClipEdge;
import com.dormevan.splice.common.ui.editortoolbar.ui.AudioToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.export.ProjectExportFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import mvi.Permission;
import ui.recycler.PopupWindowFactory;

// Click listener shared by several screens; the index selects which action runs on the target.
public final class ExportActionClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 to 3 runs the export branch.
     */
    public final int index;
    public final Object target;

    public ExportActionClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.index) {
            case 0:
                AudioToolbarComponent audioToolbar = (AudioToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(audioToolbar, "this$0");
                AudioToolbarActions audioToolbarActions = audioToolbar.listener;
                if (audioToolbarActions == null) {
                    return;
                }
                // The replace item hands the clip's id on (onReset -> the editor's replace); onReplaceClicked copies the clip.
                audioToolbarActions.onReset();
                return;
            case 1:
                OverlayPhotoToolbarComponent overlayPhotoToolbar = (OverlayPhotoToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(overlayPhotoToolbar, "this$0");
                // Dismisses popups before checking the listener, so they close even if no listener
                // is attached.
                PopupWindowFactory.dismissPopups(overlayPhotoToolbar);
                OverlayPhotoToolbarListener overlayPhotoToolbarListener = overlayPhotoToolbar.listener;
                if (overlayPhotoToolbarListener == null) {
                    return;
                }
                overlayPhotoToolbarListener.onDuplicate();
                return;
            case 2:
                PhotoToolbarComponent photoToolbar = (PhotoToolbarComponent) this.target;
                int initialIndex = PhotoToolbarComponent.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(photoToolbar, "this$0");
                EditorToolbarCallbacks editorToolbarCallbacks = photoToolbar.listener;
                if (editorToolbarCallbacks == null) {
                    return;
                }
                // Passes CROP; the same photo toolbar case in the sibling listener classes passes
                // ADJUSTMENT or FILTER, so the class and index together pick the property.
                editorToolbarCallbacks.onMarkerSet(ClipProperty.CROP);
                return;
            case 3:
                ReturnToSelectionView returnToSelectionView = (ReturnToSelectionView) this.target;
                int defaultValue = ReturnToSelectionView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(returnToSelectionView, "this$0");
                // The callback is an optional function; when it is unset the click has no effect.
                Function1 function1 = returnToSelectionView.getOnReturnToSelectionClickListener();
                if (function1 == null) {
                    return;
                }
                // Always reports the START edge; no case in this class sends any other edge.
                function1.invoke(ClipEdge.START);
                return;
            default:
                ProjectExportFragment exportFragment = (ProjectExportFragment) this.target;
                Intrinsics.checkNotNullParameter(exportFragment, "this$0");
                ProjectExportViewModel viewModel = exportFragment.getViewModel();
                // Setup runs only when the state equals the Idle singleton, so a tap in any other
                // state, such as during an export, is ignored.
                if (Intrinsics.areEqual(viewModel.getState(), ExportState.Idle.INSTANCE)) {
                    viewModel.setup();
                }
                return;
        }
    }
}
