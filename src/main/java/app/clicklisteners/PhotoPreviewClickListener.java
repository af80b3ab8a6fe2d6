/*
 * Selects one of six handlers by the action code. Three duplicate or open a filter section on the
 * photo and video toolbars. The other three toggle playback in three different ways: on the
 * preview player's streaming preview, through the editor view model, or through a helper for the
 * full-screen preview. onClick maps the code to a branch index, and c casts the stored target to
 * that branch's type. Toolbar branches act only when a listener is set.
 */
package app.clicklisteners;

import android.view.View;

import app.editor.action2.ClipProperty;
import app.fullscreenpreview.FullScreenPreviewViewModel;
import app.fullscreenpreview.PlayPauseCoroutineKt;
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.PhotoToolbarComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.VideoToolbarComponent;
import com.dormevan.splice.editor.MainEditorFragment;
import com.dormevan.splice.fullscreenpreview.FullScreenPreviewFragment;
import databinding.PreviewPlayerBinding;
import app.editor.timeline.StreamingPreview;

public final class PhotoPreviewClickListener implements View.OnClickListener {
    /**
     * 0 overlay duplicate, 1 photo duplicate, 2 filter section, 3 player play/pause, 4 editor
     * toggle; any other value is the full-screen play/pause.
     */
    public final int action;
    public final Object target;

    public PhotoPreviewClickListener(Object target ,int action) {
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
     * i is always 0 to 5; a target of the wrong type for the chosen branch throws
     * ClassCastException.
     */
    private void c(int i){
        switch (i) {
            case 0:
                {
                    OverlayPhotoToolbarComponent overlayPhotoToolbarComponent = (OverlayPhotoToolbarComponent) this.target;
                    OverlayPhotoToolbarListener overlayPhotoToolbarListener = overlayPhotoToolbarComponent.listener;
                    if (overlayPhotoToolbarListener != null) {
                        overlayPhotoToolbarListener.onDuplicate();
                        return;
                    }
                    return;
                }
            case 1:
                {
                    PhotoToolbarComponent photoToolbarComponent = (PhotoToolbarComponent) this.target;
                    // None of the toolbar branches in this class hide popups before the callback.
                    EditorToolbarCallbacks editorToolbarCallbacks = photoToolbarComponent.listener;
                    if (editorToolbarCallbacks != null) {
                        editorToolbarCallbacks.onDuplicate();
                        return;
                    }
                    return;
                }
            case 2:
                {
                    VideoToolbarComponent videoToolbarComponent = (VideoToolbarComponent) this.target;
                    VideoToolbarListener videoToolbarListener = videoToolbarComponent.listener;
                    if (videoToolbarListener != null) {
                        videoToolbarListener.onSectionSelected(ClipProperty.FILTER);
                        return;
                    }
                    return;
                }
            case 3:
                {
                    // Here the target is a view binding rather than a component or fragment. Its
                    // player must supply a non-null streaming preview, since the result is
                    // dereferenced directly.
                    PreviewPlayerBinding previewPlayerBinding = (PreviewPlayerBinding) this.target;
                    StreamingPreview streamingPreview = previewPlayerBinding.player.getStreamingPreview();
                    // Acts as a toggle: if isPlaying is true the click stops the streaming
                    // context, and if it is false the click calls refreshPlayback.
                    if (streamingPreview.isPlaying) {
                        streamingPreview.context.getStreamingContext().stop(0);
                        return;
                    } else {
                        streamingPreview.refreshPlayback();
                        return;
                    }
                }
            case 4:
                {
                    MainEditorFragment mainEditorFragment = (MainEditorFragment) this.target;
                    // The editor screen leaves the play/pause decision to its view model's
                    // togglePlayback.
                    mainEditorFragment.getViewModel().togglePlayback();
                    return;
                }
            default:
                {
                    FullScreenPreviewFragment fullScreenPreviewFragment = (FullScreenPreviewFragment) this.target;
                    FullScreenPreviewViewModel viewModel = fullScreenPreviewFragment.getViewModel();
                    // Passes the view model to a static helper rather than calling a method on it.
                    PlayPauseCoroutineKt.onPlayPauseClicked(viewModel);
                    return;
                }
        }
    }

}
