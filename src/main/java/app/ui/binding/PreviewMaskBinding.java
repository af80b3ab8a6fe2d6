package app.ui.binding;

import android.view.View;

import com.dormevan.splice.common.ui.previewplayer.mask.PreviewMaskEditorView;
import com.dormevan.splice.common.ui.previewplayer.mask.PreviewMaskView;

import viewbinding.LayoutBinding;

/**
 * Holds the root view together with the mask editor view and the mask preview view, exactly as
 * they were passed in.
 */
public final class PreviewMaskBinding implements LayoutBinding {
    public final View root;

    public final PreviewMaskEditorView maskEditor;
    public final PreviewMaskView mask;

    public PreviewMaskBinding(View root, PreviewMaskEditorView maskEditor, PreviewMaskView mask) {
        this.root = root;
        this.maskEditor = maskEditor;
        this.mask = mask;
    }
}
