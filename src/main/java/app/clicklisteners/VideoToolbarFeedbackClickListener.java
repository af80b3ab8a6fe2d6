/*
 * Routes a click by construction-time flag. Caption background selection, overlay video filter
 * selection and video redo go to toolbar listeners, and the feedback view model moves to the
 * Writing state. The music catalog opens search, and any other flag logs a permission-requested
 * event and dismisses the project list. The video redo branch is the only one that runs the shared
 * toolbar hook first.
 */
package app.clicklisteners;

import android.view.View;

import analytics2.AnalyticsEvent;
import app.editor.action2.ClipProperty;
import app.feedback.FeedbackState;
import app.projects.ProjectListEvent;
import app.projects.ProjectListViewModel;
import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.infomenu.FeedbackFragment;
import com.dormevan.splice.music.MusicFragment;
import com.dormevan.splice.project.ProjectListFragment;
import kotlin.reflect.KProperty;
import ui.recycler.PopupWindowFactory;

public final class VideoToolbarFeedbackClickListener implements View.OnClickListener {
    /**
     * 0 to 4 are named cases; any other value, such as 5, takes the project list branch.
     */
    public final int $flag;
    /**
     * Cast on each click to the type the flag expects; a mismatch throws ClassCastException at
     * that point.
     */
    public final Object $fragment;

    public VideoToolbarFeedbackClickListener(Object obj, int i) {
        this.$flag = i;
        this.$fragment = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$flag) {
            case 0:
                CaptionToolbarComponent captionToolbarComponent = (CaptionToolbarComponent) this.$fragment;
                int i = CaptionToolbarComponent.defaultIndex;
                CaptionToolbarActions captionToolbarActions = captionToolbarComponent.listener;
                if (captionToolbarActions != null) {
                    // Selects the BACKGROUND property only if the caption toolbar has a listener.
                    captionToolbarActions.onPropertySelected(ClipProperty.BACKGROUND);
                    return;
                }
                return;
            case 1:
                OverlayVideoToolbarComponent overlayVideoToolbarComponent = (OverlayVideoToolbarComponent) this.$fragment;
                OverlayVideoActions overlayVideoActions = overlayVideoToolbarComponent.listener;
                if (overlayVideoActions != null) {
                    overlayVideoActions.onPropertyChosen(ClipProperty.FILTER);
                    return;
                }
                return;
            case 2:
                VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.$fragment;
                // The hook runs whether or not a redo listener exists.
                PopupWindowFactory.onToolbarActionClicked(videoToolbarComponent);
                VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                if (videoToolbarListener != null) {
                    videoToolbarListener.onVideoRedo();
                    return;
                }
                return;
            case 3:
                FeedbackFragment feedbackFragment = (FeedbackFragment) this.$fragment;
                // Posts the Writing state singleton to the feedback view model with no null guard.
                feedbackFragment.getViewModel().postAction(FeedbackState.Writing.INSTANCE);
                return;
            case 4:
                MusicFragment musicFragment = (MusicFragment) this.$fragment;
                musicFragment.getViewModel().getCatalogMusicDelegate().onSearchClicked();
                return;
            default:
                ProjectListFragment projectListFragment = (ProjectListFragment) this.$fragment;
                ProjectListFragment.Companion companion2 = ProjectListFragment.Companion;
                ProjectListViewModel viewModel = projectListFragment.getViewModel();
                // Logs the PermissionRequested singleton before posting Dismiss, both on the same
                // view model fetched once.
                viewModel.getEventLogger().log(AnalyticsEvent.PermissionRequested.INSTANCE);
                viewModel.postAction(ProjectListEvent.Dismiss.INSTANCE);
                return;
        }
    }
}
