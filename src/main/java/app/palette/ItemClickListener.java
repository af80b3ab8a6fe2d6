package app.palette;

import android.view.View;

import app.lifecycle.g_2;

import ko.l_2;

/**
 * The item is fixed at construction, so each click reports that same item whatever view was
 * clicked.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final PaletteViewHolder.ImageViewHolder thiz;
    public final PaletteItem item;

    public ItemClickListener(final PaletteViewHolder.ImageViewHolder thiz, final PaletteItem item) {
        this.thiz = thiz;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        final PaletteViewHolder.ImageViewHolder thiz = this.thiz;
        final PaletteItem item = this.item;

        g_2.h(thiz, "this$0");
        g_2.h(item, "$item");
        ((l_2) thiz.onImageClicked).e(item);
    }
}
