/*
 * Runs one of six actions picked by the constructor's index: text edit on the caption toolbar,
 * delete on the overlay video and video toolbars, a timeline tap on the preview player, back
 * navigation in the music screen, and logout from the project list. Listener cases fetch the
 * listener when clicked and return if it is null. The last two call the fragment's view model
 * directly. A target of the wrong type for its index throws ClassCastException on click.
 */
package app.clicklisteners;

import android.view.View;

import analytics2.AnalyticsEvent;
import app.previewplayer.PreviewPlayerListener;
import app.projects.ProjectListEvent;
import app.projects.ProjectListViewModel;
import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent;
import com.dormevan.splice.music.MusicFragment;
import com.dormevan.splice.project.ProjectListFragment;
import kotlin.jvm.internal.Intrinsics;
import ui.recycler.PopupWindowFactory;

// Click listener shared by several screens; the index selects which action runs on the target.
public final class ToolbarActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 pick fixed cases; any other value runs the project list branch.
     */
    public final int index;
    public final Object target;

    public ToolbarActionClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.index) {
            case 0:
                CaptionToolbarComponent captionToolbar = (CaptionToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(captionToolbar, "this$0");
                CaptionToolbarActions captionToolbarListener = captionToolbar.listener;
                // No popups are dismissed for the caption case, and a missing listener makes the
                // click a no-op.
                if (captionToolbarListener == null) {
                    return;
                }
                captionToolbarListener.onTextEdited();
                return;
            case 1:
                OverlayVideoToolbarComponent overlayVideoToolbar = (OverlayVideoToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(overlayVideoToolbar, "this$0");
                // Popups close before the delete, and still close when no listener is set.
                PopupWindowFactory.dismissPopups(overlayVideoToolbar);
                OverlayVideoActions overlayVideoActions = overlayVideoToolbar.listener;
                if (overlayVideoActions == null) {
                    return;
                }
                overlayVideoActions.onDelete();
                return;
            case 2:
                VideoToolbarComponent videoToolbar = (VideoToolbarComponent) this.target;
                Intrinsics.checkNotNullParameter(videoToolbar, "this$0");
                // Follows the same order as the overlay case: popups are dismissed first, then the
                // delete is forwarded.
                PopupWindowFactory.dismissPopups(videoToolbar);
                VideoToolbarListener videoToolbarListener = videoToolbar.listener;
                if (videoToolbarListener == null) {
                    return;
                }
                videoToolbarListener.onVideoDelete();
                return;
            case 3:
                PreviewPlayerComponent previewPlayer = (PreviewPlayerComponent) this.target;
                Intrinsics.checkNotNullParameter(previewPlayer, "this$0");
                PreviewPlayerListener previewPlayerListener = previewPlayer.listener;
                // The player's listener is optional, so a tap before one is attached is ignored.
                if (previewPlayerListener == null) {
                    return;
                }
                previewPlayerListener.onTimelineTapped();
                return;
            case 4:
                MusicFragment musicFragment = (MusicFragment) this.target;
                Intrinsics.checkNotNullParameter(musicFragment, "this$0");
                // Back goes through the view model's onBackPressed, not the host's back handling.
                musicFragment.getViewModel().onBackPressed();
                return;
            default:
                ProjectListFragment projectListFragment = (ProjectListFragment) this.target;
                ProjectListFragment.Companion projectListCompanion = ProjectListFragment.Companion;
                Intrinsics.checkNotNullParameter(projectListFragment, "this$0");
                ProjectListViewModel viewModel = projectListFragment.getViewModel();
                // The analytics event, carrying the read-storage permission's value, is logged
                // before Logout is posted, so it is recorded on every click whatever Logout then
                // does.
                viewModel.getEventLogger().log(new AnalyticsEvent.PermissionSettingsOpened(ProjectListViewModel.Companion.getReadStoragePermission().getPermission()));
                viewModel.postAction(ProjectListEvent.Logout.INSTANCE);
                return;
        }
    }
}
