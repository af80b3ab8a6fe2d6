/*
 * Click handler bound to one image view holder and one palette item, which the constructor
 * captures. On each click it passes that item to the holder's onImageClicked callback.
 */
package app.palette;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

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

        // Both captured values are checked before the callback runs, and a null one throws instead
        // of reaching onImageClicked.
        Intrinsics.checkNotNullParameter(thiz, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        ((Function1) thiz.onImageClicked).invoke(item);
    }
}
