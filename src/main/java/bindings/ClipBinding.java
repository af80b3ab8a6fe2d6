package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dormevan.splice.common.ui.timeline.ui.InnerClipView;

import viewbinding.ViewBinding;

/**
 * Views of clip_view: the outline, the selection frame, the inner clip (title, waveform), the mute
 * overlay and the thumbnails container. Stored as given, without null checks.
 */
public final class ClipBinding implements ViewBinding {
    public final View root;

    public final FrameLayout clipOutline;

    public final RelativeLayout clipSelection;

    public final InnerClipView innerClip;

    public final ImageView muteOverlay;

    public final FrameLayout frame;

    public ClipBinding(View root, FrameLayout clipOutline, RelativeLayout clipSelection,
            InnerClipView innerClip, ImageView muteOverlay, FrameLayout frame) {
        this.root = root;
        this.clipOutline = clipOutline;
        this.clipSelection = clipSelection;
        this.innerClip = innerClip;
        this.muteOverlay = muteOverlay;
        this.frame = frame;
    }
}
