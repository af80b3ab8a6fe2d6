/*
 * Runs one of six actions picked by the constructor's index: speed selection on the audio toolbar,
 * delete on the overlay photo toolbar, the filter marker on the photo toolbar, export cancel, a
 * pre-permission dialog result, and a clip tap on a reorder view. Toolbar and reorder cases fetch
 * their listener or callback when clicked and do nothing if it is null. The target must be the
 * type its index expects, or the click throws ClassCastException.
 */
package app.clicklisteners;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import app.editor.action2.ClipProperty;
import app.media.PrePermissionDialog;
import app.galnolor.ReorderClipView;
import com.dormevan.splice.common.ui.editortoolbar.ui.AudioToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.export.ProjectExportFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import ui.recycler.PopupWindowFactory;

// Click listener shared by several screens; the index selects which action runs on the target.
public final class ExportPermissionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 pick fixed cases; all others run the reorder clip tap branch.
     */
    public final int index;
    public final Object target;

    public ExportPermissionClickListener(Object target, int index) {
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
                // With no listener attached the speed click is dropped, and no popups are
                // dismissed in this case.
                if (audioToolbarActions == null) {
                    return;
                }
                audioToolbarActions.onPropertySelected(ClipProperty.SPEED);
                return;
            case 1:
                OverlayPhotoToolbarComponent overlayPhotoToolbar = (OverlayPhotoToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(overlayPhotoToolbar, "this$0");
                // Popups close before the delete goes out, and still close if the listener is
                // null.
                PopupWindowFactory.dismissPopups(overlayPhotoToolbar);
                OverlayPhotoToolbarListener overlayPhotoToolbarListener = overlayPhotoToolbar.listener;
                if (overlayPhotoToolbarListener == null) {
                    return;
                }
                overlayPhotoToolbarListener.onDelete();
                return;
            case 2:
                PhotoToolbarComponent photoToolbar = (PhotoToolbarComponent) this.target;
                int initialIndex = PhotoToolbarComponent.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(photoToolbar, "this$0");
                EditorToolbarCallbacks editorToolbarCallbacks = photoToolbar.listener;
                if (editorToolbarCallbacks == null) {
                    return;
                }
                // Passes FILTER, while the same case in other listener classes passes CROP or
                // ADJUSTMENT.
                editorToolbarCallbacks.onMarkerSet(ClipProperty.FILTER);
                return;
            case 3:
                ProjectExportFragment exportFragment = (ProjectExportFragment) this.target;
                Intrinsics.checkNotNullParameter(exportFragment, "this$0");
                // Cancels the export with no state check, unlike the permission-request path, which
                // runs only when the state is Idle.
                exportFragment.getViewModel().cancelExport();
                return;
            case 4:
                PrePermissionDialog prePermissionDialog = (PrePermissionDialog) this.target;
                PrePermissionDialog.Companion companion = PrePermissionDialog.Companion;
                Intrinsics.checkNotNullParameter(prePermissionDialog, "this$0");
                // Sends EVENT 1 under REQUEST_PERMISSION, the counterpart of the EVENT 2 that
                // ExportDispatchClickListener sends for the same dialog type; the dialog then
                // dismisses itself.
                FragmentKt.setFragmentResult(prePermissionDialog, "REQUEST_PERMISSION", BundleKt.bundleOf(new Pair("EVENT", 1)));
                prePermissionDialog.dismiss();
                return;
            default:
                ReorderClipView reorderClipView = (ReorderClipView) this.target;
                Intrinsics.checkNotNullParameter(reorderClipView, "this$0");
                // Uses the clip click callback, while ExportDispatchClickListener's default branch
                // uses the delete callback on the same view type.
                Function0<Unit> function0 = reorderClipView.getOnClipClicked();
                if (function0 == null) {
                    return;
                }
                function0.invoke();
                return;
        }
    }
}
