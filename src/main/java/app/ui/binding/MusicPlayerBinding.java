/*
 * Holds the views of a music player item: a root view, a ConstraintLayout container, an ImageView
 * and a MusicPlaybackProgressCircle. All four are assigned once in the constructor, which performs
 * no lookup or null check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dormevan.splice.music.player.ui.MusicPlaybackProgressCircle;

import viewbinding.LayoutBinding;

public final class MusicPlayerBinding implements LayoutBinding {
    public final View root;

    public final ConstraintLayout container;
    public final ImageView image;

    public final MusicPlaybackProgressCircle progressCircle;

    public MusicPlayerBinding(
            View root,
            ConstraintLayout container,
            ImageView image,
            MusicPlaybackProgressCircle progressCircle) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.progressCircle = progressCircle;
    }
}
