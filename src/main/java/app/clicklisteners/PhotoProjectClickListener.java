/*
 * Dispatches a click to one of six handlers by action code: overlay photo lock, photo flip, the
 * video adjustment section, stopping editor playback, leaving the full-screen preview, or starting
 * a project rename. onClick turns the code into a branch index for a, which casts the stored
 * target to the type that branch expects. Toolbar branches call the component's listener only if
 * one is attached, while fragment branches call their view model directly.
 */
package app.clicklisteners;

import android.view.View;

import app.editor.action2.ClipProperty;
import app.project.menu.ProjectMenuViewModel;
import app.util2.SharedHelpers;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.editor.MainEditorFragment;
import com.dormevan.splice.fullscreenpreview.FullScreenPreviewFragment;
import com.dormevan.splice.project.menu.ProjectMenuBottomSheetDialogFragment;
import ui.recycler.PopupWindowFactory;

public final class PhotoProjectClickListener implements View.OnClickListener {
    /**
     * 0 lock, 1 flip, 2 adjustment section, 3 stop playback, 4 full-screen back; any other value
     * starts a rename.
     */
    public final int action;
    public final Object target;

    public PhotoProjectClickListener(Object target , int  action) {
        this.action=action;
        this.target=target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                a(0);return;
            case 1:
                a(1);return;
            case 2:
                a(2);return;
            case 3:
                a(3);return;
            case 4:
                a(4);return;
            default:
                a(5);return;
        }
    }
    /**
     * i is always 0 to 5, because onClick maps every action outside 0 to 4 onto 5.
     */
    private void a(int i) {
        switch (i) {
            case 0:
                {
                    OverlayPhotoToolbarComponent overlayPhotoToolbarComponent = (OverlayPhotoToolbarComponent) this.target;
                    // The overlay photo and photo branches hide popups before their callbacks. The
                    // video branch goes straight to its listener.
                    PopupWindowFactory.hidePopups(overlayPhotoToolbarComponent);
                    OverlayPhotoToolbarListener overlayPhotoToolbarListener = overlayPhotoToolbarComponent.listener;
                    if (overlayPhotoToolbarListener != null) {
                        overlayPhotoToolbarListener.onLock();
                        return;
                    }
                    return;
                }
            case 1:
                {
                    PhotoToolbarComponent photoToolbarComponent = (PhotoToolbarComponent) this.target;
                    PopupWindowFactory.hidePopups(photoToolbarComponent);
                    EditorToolbarCallbacks editorToolbarCallbacks = photoToolbarComponent.listener;
                    if (editorToolbarCallbacks != null) {
                        editorToolbarCallbacks.onFlip();
                        return;
                    }
                    return;
                }
            case 2:
                {
                    VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.target;
                    VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                    if (videoToolbarListener != null) {
                        // Passes ClipProperty.ADJUSTMENT as the section for the video toolbar
                        // listener to open.
                        videoToolbarListener.onSectionSelected(ClipProperty.ADJUSTMENT);
                        return;
                    }
                    return;
                }
            case 3:
                {
                    MainEditorFragment mainEditorFragment = (MainEditorFragment) this.target;
                    // Same effect as the default branch of CaptionVideoClickListener, reached here
                    // with action 3.
                    mainEditorFragment.getViewModel().stopPlayback();
                    return;
                }
            case 4:
                {
                    FullScreenPreviewFragment fullScreenPreviewFragment = (FullScreenPreviewFragment) this.target;
                    // Back from the full-screen preview is handed to its view model's
                    // onBackClicked, not to the fragment's own back handling.
                    fullScreenPreviewFragment.getViewModel().onBackClicked();
                    return;
                }
            default:
                {
                    ProjectMenuBottomSheetDialogFragment projectMenuBottomSheetDialogFragment = (ProjectMenuBottomSheetDialogFragment) this.target;
                    ProjectMenuViewModel projectMenuMviViewModel = projectMenuBottomSheetDialogFragment.getViewModel();
                    // Rename is triggered on the view model with no arguments, so the project
                    // details come from the view model's own state.
                    projectMenuMviViewModel.onRenameClicked();
                    return;
                }
        }
    }
}
