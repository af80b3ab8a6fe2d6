/*
 * Holds a ConstraintLayout root with an AppCompatTextView title and an AppCompatImageView icon.
 * The constructor also receives a second text view, an image and a Guideline, but stores only
 * root, title and icon.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import viewbinding.LayoutBinding;

public final class GuidelineHeaderBinding implements LayoutBinding {
    public final ConstraintLayout root;

    public final AppCompatTextView title;
    public final AppCompatImageView icon;
    public GuidelineHeaderBinding(
            ConstraintLayout root,
            AppCompatTextView text,
            AppCompatTextView title,
            AppCompatImageView image,
            Guideline guideline,
            AppCompatImageView icon) {
        this.root = root;
        this.title = title;
        this.icon = icon;
    }
}
