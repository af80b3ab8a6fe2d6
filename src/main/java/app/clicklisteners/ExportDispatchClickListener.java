/*
 * Sends a click to one of eight actions chosen by the constructor's index. The targets are audio,
 * overlay photo and photo toolbars, a font list click function, a shortcut item, the export
 * screen, a pre-permission dialog and a reorder clip view. Most cases read an optional listener or
 * function at click time and skip the call when it is null, while the export, dialog and font
 * cases call straight through. The dialog case returns its choice under the REQUEST_PERMISSION
 * result key and then closes itself.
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
import fontpicker.FontListAdapter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import shortcut.ShortcutClickCallback;
import shortcut.ShortcutItemView;
import ui.recycler.PopupWindowFactory;

// Click listener shared by several screens; the index selects which action runs on the target.
public final class ExportDispatchClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 select fixed cases; anything else runs the reorder clip delete branch.
     */
    public final int index;
    public final Object target;

    public ExportDispatchClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.index) {
            case 0:
                AudioToolbarComponent audioToolbar = (AudioToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(audioToolbar, "this$0");
                // Popups close first, even when no listener is set.
                PopupWindowFactory.dismissPopups(audioToolbar);
                AudioToolbarActions audioToolbarActions = audioToolbar.listener;
                if (audioToolbarActions == null) {
                    return;
                }
                audioToolbarActions.onSplitClicked();
                return;
            case 1:
                OverlayPhotoToolbarComponent overlayPhotoToolbar = (OverlayPhotoToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(overlayPhotoToolbar, "this$0");
                PopupWindowFactory.dismissPopups(overlayPhotoToolbar);
                OverlayPhotoToolbarListener overlayPhotoToolbarListener = overlayPhotoToolbar.listener;
                if (overlayPhotoToolbarListener == null) {
                    return;
                }
                overlayPhotoToolbarListener.onSplit();
                return;
            case 2:
                PhotoToolbarComponent photoToolbar = (PhotoToolbarComponent) this.target;
                int initialIndex = PhotoToolbarComponent.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(photoToolbar, "this$0");
                EditorToolbarCallbacks editorToolbarCallbacks = photoToolbar.listener;
                if (editorToolbarCallbacks == null) {
                    return;
                }
                // Passes ADJUSTMENT, where the matching case in the other listener classes passes
                // CROP or FILTER.
                editorToolbarCallbacks.onMarkerSet(ClipProperty.ADJUSTMENT);
                return;
            case 3:
                // Here the target is the function to run, so this case only forwards the click; a
                // null target fails at the parameter check.
                Function0 onClickListener = (Function0) this.target;
                int typeItem = FontListAdapter.FontViewHolder.TYPE_ITEM;
                Intrinsics.checkNotNullParameter(onClickListener, "$onClickListener");
                onClickListener.invoke();
                return;
            case 4:
                ShortcutItemView shortcutItemView = (ShortcutItemView) this.target;
                int shortcutDefaultIndex = ShortcutItemView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(shortcutItemView, "this$0");
                ShortcutClickCallback shortcutClickCallback = shortcutItemView.listener;
                if (shortcutClickCallback == null) {
                    return;
                }
                shortcutClickCallback.onShortcutClicked();
                return;
            case 5:
                ProjectExportFragment exportFragment = (ProjectExportFragment) this.target;
                Intrinsics.checkNotNullParameter(exportFragment, "this$0");
                // Cancels the export with no state check. The Idle check applies only to the
                // permission-request path.
                exportFragment.getViewModel().cancelExport();
                return;
            case 6:
                PrePermissionDialog prePermissionDialog = (PrePermissionDialog) this.target;
                PrePermissionDialog.Companion companion = PrePermissionDialog.Companion;
                Intrinsics.checkNotNullParameter(prePermissionDialog, "this$0");
                // Sets the result under REQUEST_PERMISSION with EVENT 2, while
                // ExportPermissionClickListener sends EVENT 1 from the same dialog type, so the
                // receiver tells the two clicks apart by this number.
                FragmentKt.setFragmentResult(prePermissionDialog, "REQUEST_PERMISSION", BundleKt.bundleOf(new Pair("EVENT", 2)));
                // Dismissal follows the result call, so the result is handed over before the
                // dialog goes away.
                prePermissionDialog.dismiss();
                return;
            default:
                ReorderClipView reorderClipView = (ReorderClipView) this.target;
                Intrinsics.checkNotNullParameter(reorderClipView, "this$0");
                // Reads the delete callback at click time; with none set the click is ignored.
                Function0<Unit> function0 = reorderClipView.getOnDeleteClicked();
                if (function0 == null) {
                    return;
                }
                function0.invoke();
                return;
        }
    }
}
