package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import viewbinding.LayoutBinding;

/**
 * There is no root field. Title and subtitle are both TextViews, so their argument order decides
 * which field each one fills.
 */
public final class CardDetailBinding implements LayoutBinding {

    public final MaterialCardView card;
    public final ImageView image;

    public final TextView title;
    public final TextView subtitle;

    public CardDetailBinding(MaterialCardView card, ImageView image, TextView title, TextView subtitle) {
        this.card = card;
        this.image = image;
        this.title = title;

        this.subtitle = subtitle;
    }
}
