/*
 * Routes clicks by construction-time flag. Caption reset, overlay video transform selection and
 * the video volume section go through toolbar listeners, and the preview player dismisses its
 * message. The info-menu dialog dispatches the Shown state, and the music catalog delegate closes.
 * Any other flag reloads the project list. Toolbar and player branches check for a listener first;
 * the remaining branches call their view models directly.
 */
package app.clicklisteners;

import android.view.View;

import app.editor.action2.ClipProperty;
import app.feedback.DialogState;
import app.previewplayer.PreviewPlayerListener;
import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent;
import com.dormevan.splice.infomenu.InfoMenuBottomSheetDialog;
import com.dormevan.splice.music.MusicFragment;
import com.dormevan.splice.project.ProjectListFragment;
import kotlin.reflect.KProperty;

public final class PreviewProjectListClickListener implements View.OnClickListener {
    /**
     * 0 to 5 are named branches; values outside that range reload the project list.
     */
    public final int $flag;
    /**
     * Object whose type must match the flag, since it is cast in each branch on click.
     */
    public final Object $fragment;

    public PreviewProjectListClickListener(Object obj, int i) {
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
                // A caption toolbar with no listener turns the reset tap into a no-op.
                if (captionToolbarActions != null) {
                    captionToolbarActions.onReset();
                    return;
                }
                return;
            case 1:
                OverlayVideoToolbarComponent overlayVideoToolbarComponent = (OverlayVideoToolbarComponent) this.$fragment;
                OverlayVideoActions overlayVideoActions = overlayVideoToolbarComponent.listener;
                if (overlayVideoActions != null) {
                    overlayVideoActions.onPropertyChosen(ClipProperty.TRANSFORM);
                    return;
                }
                return;
            case 2:
                VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.$fragment;
                VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                if (videoToolbarListener != null) {
                    videoToolbarListener.onSectionSelected(ClipProperty.VOLUME);
                    return;
                }
                return;
            case 3:
                PreviewPlayerComponent previewPlayerComponent = (PreviewPlayerComponent) this.$fragment;
                PreviewPlayerListener previewPlayerListener = previewPlayerComponent.listener;
                if (previewPlayerListener != null) {
                    // Only reaches the listener if one is attached; otherwise the message stays as
                    // it is.
                    previewPlayerListener.onDismissMessageTapped();
                    return;
                }
                return;
            case 4:
                InfoMenuBottomSheetDialog infoMenuBottomSheetDialog = (InfoMenuBottomSheetDialog) this.$fragment;
                // Dispatches Shown, the counterpart of the Dismissed state sent by
                // PreviewInfoMenuClickListener for flag 4.
                infoMenuBottomSheetDialog.getViewModel().dispatch(DialogState.Shown.INSTANCE);
                return;
            case 5:
                MusicFragment musicFragment = (MusicFragment) this.$fragment;
                // Goes through the view model's catalog delegate on each click rather than holding
                // the delegate.
                musicFragment.getViewModel().getCatalogMusicDelegate().onCloseClicked();
                return;
            default:
                ProjectListFragment projectListFragment = (ProjectListFragment) this.$fragment;
                ProjectListFragment.Companion companion3 = ProjectListFragment.Companion;
                // Calls loadProjects directly rather than posting an action, unlike the changelog
                // branch of the info-menu listener.
                projectListFragment.getViewModel().loadProjects();
                return;
        }
    }
}
