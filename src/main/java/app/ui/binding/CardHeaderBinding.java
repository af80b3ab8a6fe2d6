/*
 * Holds a ConstraintLayout root together with a CardView and an ImageView, all set once in the
 * constructor. Only root, card and image are kept as fields; the first argument, background, is
 * not stored.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.LayoutBinding;

public final class CardHeaderBinding implements LayoutBinding {
    public final ConstraintLayout root;

    public final CardView card;
    public final ImageView image;
    public CardHeaderBinding(CardView background, ConstraintLayout root, CardView card, ImageView image) {
        this.root = root;
        this.card = card;
        this.image = image;
    }
}
