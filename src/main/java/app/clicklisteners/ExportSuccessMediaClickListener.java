/*
 * Handles clicks for six unrelated screens, picking one by the flag given at construction. Flags 0
 * to 2 forward mute, mask-section and add-clip actions to the audio, overlay photo and photo
 * toolbar listeners. Flags 3 and 4 log an analytics event through a view model and then post an
 * action to it. Any other value invokes a song view holder's add-song callback. The toolbar
 * branches skip the listener call when none is set, while the view-model and callback branches
 * call straight through with no null checks.
 */
package app.clicklisteners;

import android.view.View;

import analytics2.AnalyticsEvent;
import app.editor.action2.ClipProperty;
import app.export.ui.ProjectExportSuccessViewModel;
import app.export.ui.ShareEvent;
import app.media.SelectMediaEvent;
import app.media.SelectMediaViewModel;
import app.music.ui.SongItemViewHolder;
import com.dormevan.splice.common.ui.editortoolbar.ui.AudioToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.export.ProjectExportSuccessFragment;
import com.dormevan.splice.mediaselection.SelectMediaFragment;
import kotlin.reflect.KProperty;
import ui.recycler.PopupWindowFactory;

public final class ExportSuccessMediaClickListener implements View.OnClickListener {
    /**
     * 0 to 4 select named branches; any other value, such as 7 or -1, reaches the song holder
     * branch.
     */
    public final int $flag;
    /**
     * The constructor accepts any Object, so a wrong pairing with the flag is only caught by the
     * cast when clicked.
     */
    public final Object $fragment;

    public ExportSuccessMediaClickListener(Object obj, int i) {
        this.$flag = i;
        this.$fragment = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$flag) {
            case 0:
                AudioToolbarComponent audioToolbarComponent = (AudioToolbarComponent) this.$fragment;
                // The shared toolbar hook runs first and is not skipped when the listener is null.
                PopupWindowFactory.onToolbarActionClicked(audioToolbarComponent);
                AudioToolbarActions audioToolbarActions = audioToolbarComponent.listener;
                if (audioToolbarActions != null) {
                    audioToolbarActions.onMuteToggled();
                    return;
                }
                return;
            case 1:
                OverlayPhotoToolbarComponent overlayPhotoToolbarComponent = (OverlayPhotoToolbarComponent) this.$fragment;
                OverlayPhotoToolbarListener overlayPhotoToolbarListener = overlayPhotoToolbarComponent.listener;
                if (overlayPhotoToolbarListener != null) {
                    // Asks the overlay photo listener to open the MASK section; with no listener
                    // the tap is ignored.
                    overlayPhotoToolbarListener.onSectionSelected(ClipProperty.MASK);
                    return;
                }
                return;
            case 2:
                PhotoToolbarComponent photoToolbarComponent = (PhotoToolbarComponent) this.$fragment;
                int i3 = PhotoToolbarComponent.INITIAL_INDEX;
                // Runs before the null check, so the hook fires even when no add-clip listener
                // exists.
                PopupWindowFactory.onToolbarActionClicked(photoToolbarComponent);
                EditorToolbarCallbacks editorToolbarCallbacks = photoToolbarComponent.listener;
                if (editorToolbarCallbacks != null) {
                    editorToolbarCallbacks.onAddClip();
                    return;
                }
                return;
            case 3:
                ProjectExportSuccessFragment projectExportSuccessFragment = (ProjectExportSuccessFragment) this.$fragment;
                // The view model is fetched once and reused. The share is logged with the project
                // id before the share action carrying the exported path is posted, so the
                // analytics event precedes the action.
                ProjectExportSuccessViewModel exportViewModel = projectExportSuccessFragment.getViewModel();
                exportViewModel.getEventLogger().log(new AnalyticsEvent.ExportShared(exportViewModel.getProjectId()));
                exportViewModel.postAction(new ShareEvent.Share(exportViewModel.getPath()));
                return;
            case 4:
                SelectMediaFragment selectMediaFragment = (SelectMediaFragment) this.$fragment;
                SelectMediaFragment.Companion companion = SelectMediaFragment.Companion;
                SelectMediaViewModel viewModel = selectMediaFragment.getViewModel();
                // Logs a permission-settings event naming the storage read permission, then posts
                // the NavigateBack singleton to the same view model.
                viewModel.getEventLogger().log(new AnalyticsEvent.PermissionSettingsOpened("android.permission.READ_EXTERNAL_STORAGE"));
                viewModel.postAction(SelectMediaEvent.NavigateBack.INSTANCE);
                return;
            default:
                SongItemViewHolder.SongContextualPlayerViewHolder songContextualPlayerViewHolder = (SongItemViewHolder.SongContextualPlayerViewHolder) this.$fragment;
                int i4 = SongItemViewHolder.SongContextualPlayerViewHolder.VIEW_TYPE;
                // The returned callback is invoked with no null check, so it must be set when the
                // click arrives or a NullPointerException is thrown.
                songContextualPlayerViewHolder.getOnAddSongClicked().invoke();
                return;
        }
    }
}
