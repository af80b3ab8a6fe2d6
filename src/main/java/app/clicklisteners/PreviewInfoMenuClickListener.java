/*
 * Dispatches a click to one of seven targets by the flag fixed at construction. The caption,
 * overlay video and video toolbars receive font selection, adjustment selection and split through
 * their listeners, and the preview player is told to play. The info-menu dialog's view model gets
 * a Dismissed state, and the music view model starts an audio-file import. The project list posts
 * an open-changelog action marked as user-triggered. Listener-based branches do nothing if no
 * listener is attached.
 */
package app.clicklisteners;

import android.view.View;

import app.editor.action2.ClipProperty;
import app.feedback.DialogState;
import app.previewplayer.PreviewPlayerListener;
import app.projects.ProjectListEvent;
import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayVideoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent;
import com.dormevan.splice.domain.logging.ChangelogTrigger;
import com.dormevan.splice.infomenu.InfoMenuBottomSheetDialog;
import com.dormevan.splice.music.MusicFragment;
import com.dormevan.splice.project.ProjectListFragment;
import kotlin.reflect.KProperty;
import mvi.MviViewModel;

import java.util.Objects;

public final class PreviewInfoMenuClickListener implements View.OnClickListener {
    /**
     * Cases 0 to 5 are explicit; any other value falls to the project list branch.
     */
    public final int $flag;
    /**
     * Cast to the flag's expected type on every click, so the pairing chosen at construction must
     * agree.
     */
    public final Object $fragment;

    public PreviewInfoMenuClickListener(Object obj, int i) {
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
                    captionToolbarActions.onPropertySelected(ClipProperty.FONT);
                    return;
                }
                return;
            case 1:
                OverlayVideoToolbarComponent overlayVideoToolbarComponent = (OverlayVideoToolbarComponent) this.$fragment;
                OverlayVideoActions overlayVideoActions = overlayVideoToolbarComponent.listener;
                if (overlayVideoActions != null) {
                    overlayVideoActions.onPropertyChosen(ClipProperty.ADJUSTMENT);
                    return;
                }
                return;
            case 2:
                VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.$fragment;
                VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                if (videoToolbarListener != null) {
                    videoToolbarListener.onVideoSplit();
                    return;
                }
                return;
            case 3:
                PreviewPlayerComponent previewPlayerComponent = (PreviewPlayerComponent) this.$fragment;
                PreviewPlayerListener previewPlayerListener = previewPlayerComponent.listener;
                // A player without a listener ignores the play tap rather than failing.
                if (previewPlayerListener != null) {
                    previewPlayerListener.onPlay();
                    return;
                }
                return;
            case 4:
                InfoMenuBottomSheetDialog infoMenuBottomSheetDialog = (InfoMenuBottomSheetDialog) this.$fragment;
                // Uses dispatch with the Dismissed state instead of postAction; the dialog's view
                // model is fetched at click time.
                infoMenuBottomSheetDialog.getViewModel().dispatch(DialogState.Dismissed.INSTANCE);
                return;
            case 5:
                MusicFragment musicFragment = (MusicFragment) this.$fragment;
                // Calls the import entry point on the view model directly, with no listener
                // indirection.
                musicFragment.getViewModel().onImportAudioFileClicked();
                return;
            default:
                ProjectListFragment projectListFragment = (ProjectListFragment) this.$fragment;
                ProjectListFragment.Companion companion3 = ProjectListFragment.Companion;
                MviViewModel viewModel = projectListFragment.getViewModel();
                // Throws NullPointerException here if the view model is null, before any action is
                // posted.
                Objects.requireNonNull(viewModel);
                // The USER trigger marks the changelog as opened by this tap rather than by some
                // other path.
                viewModel.postAction(new ProjectListEvent.OpenChangelog(ChangelogTrigger.USER));
                return;
        }
    }
}
