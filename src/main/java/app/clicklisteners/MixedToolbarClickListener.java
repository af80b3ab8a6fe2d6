/*
 * Spreads six unrelated click handlers over one class, chosen by the action code. The handlers
 * cover caption color, overlay video speed, video keyframe removal, sending feedback, refreshing
 * catalog music and refreshing the project list. onClick maps the code to a branch index, and c
 * casts the stored target to that branch's type. Toolbar branches call the component's listener
 * only when it is set. The fragment branches reach their view model, or a delegate of it, and post
 * an action or call a method.
 */
package app.clicklisteners;

import android.view.View;
import android.widget.Toast;

import app.editor.action2.ClipProperty;
import app.feedback.FeedbackState;
import app.projects.ProjectListEvent;
import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.infomenu.FeedbackFragment;
import com.dormevan.splice.music.MusicFragment;
import com.dormevan.splice.project.ProjectListFragment;
import mvi.MviViewModel;
import ui.recycler.PopupWindowFactory;

public final class MixedToolbarClickListener implements View.OnClickListener {
    /**
     * 0 caption color, 1 overlay speed, 2 keyframe removal, 3 feedback send, 4 music refresh; any
     * other value refreshes the project list.
     */
    public final  int action;
    public final Object target;

    public MixedToolbarClickListener(Object target , int action) {
        this.action=action;
        this.target=target;
    }
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                c(0);return;
            case 1:
                c(1);return;
            case 2:
                c(2);return;
            case 3:
                c(3);return;
            case 4:
                c(4);return;
            default:
                c(5);return;
        }
    }
    /**
     * i is always 0 to 5, because onClick maps every unlisted action to 5.
     */
    private void c(int i){
        switch (i) {
            case 0:
                {
                    // The caption and overlay branches do not hide popups before calling their
                    // listeners; only the video branch does.
                    CaptionToolbarComponent captionToolbarComponent = (CaptionToolbarComponent) this.target;
                    CaptionToolbarActions captionToolbarActions = captionToolbarComponent.listener;
                    if (captionToolbarActions != null) {
                        captionToolbarActions.onPropertySelected(ClipProperty.COLOR);
                        return;
                    }
                    return;
                }
            case 1:
                {
                    // Sends ClipProperty.SPEED through onPropertyChosen, where the caption branch
                    // above uses onPropertySelected.
                    OverlayVideoToolbarComponent overlayVideoToolbarComponent = (OverlayVideoToolbarComponent) this.target;
                    OverlayVideoActions overlayVideoActions = overlayVideoToolbarComponent.listener;
                    if (overlayVideoActions != null) {
                        overlayVideoActions.onPropertyChosen(ClipProperty.SPEED);
                        return;
                    }
                    return;
                }
            case 2:
                {
                    VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.target;
                    // Popups are hidden before the keyframe-removal callback, whether or not a
                    // listener is set.
                    PopupWindowFactory.hidePopups(videoToolbarComponent);
                    VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                    if (videoToolbarListener != null) {
                        videoToolbarListener.onKeyframeRemoved();
                        return;
                    }
                    return;
                }
            case 3:
                {
                    FeedbackFragment feedbackFragment = (FeedbackFragment) this.target;
                    // A duration of 0 equals Toast.LENGTH_SHORT. requireContext throws
                    // IllegalStateException if the fragment is not attached when the click
                    // arrives.
                    Toast.makeText(feedbackFragment.requireContext(), "On Send Clicked", 0).show();
                    MviViewModel mviViewModel = feedbackFragment.getViewModel();
                    String.valueOf(feedbackFragment.getBinding().feedbackEditText.getText());
                    // Posts the shared Sent state instance to the feedback view model once the
                    // toast is shown.
                    mviViewModel.postAction(FeedbackState.Sent.INSTANCE);
                    return;
                }
            case 4:
                {
                    MusicFragment musicFragment = (MusicFragment) this.target;
                    // Refresh goes to the view model's catalog music delegate, not to the view
                    // model itself.
                    musicFragment.getViewModel().getCatalogMusicDelegate().onRefresh();
                    return;
                }
            default:
                {
                    ProjectListFragment projectListFragment = (ProjectListFragment) this.target;
                    // Default branch for action 5 and any unlisted code. It posts the shared
                    // Refresh event to the project list view model.
                    projectListFragment.getViewModel().postAction(ProjectListEvent.Refresh.INSTANCE);
                    return;
                }
        }
    }

}
