/*
 * Holds a card's root, image, title and subtitle views for a music collection item. inflate
 * creates the item layout and hands the root to bind, which casts the root and finds the three
 * children by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import com.splice.video.editor.R;

import viewbinding.LayoutBinding;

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

    /**
     * The card is the layout's root view.
     */
    public MaterialCardView getRoot() {
        return card;
    }

    /**
     * Inflating with attach set to false keeps the inflater from attaching the view itself; the
     * root is added to parent only when attachToParent is true, and parent must then be non-null.
     */
    public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.music_collection_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardDetailBinding bind(View rootView) {
        // Uses plain findViewById with no null checks, so any missing child leaves its field null.
        // The cast throws ClassCastException if the root is not a MaterialCardView.
        return new CardDetailBinding((MaterialCardView) rootView,
                rootView.findViewById(R.id.music_collection_image),
                rootView.findViewById(R.id.music_collection_title),
                rootView.findViewById(R.id.music_collection_subtitle));
    }
}
