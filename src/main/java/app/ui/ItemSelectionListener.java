package app.ui;

import android.view.View;
import android.widget.AdapterView;

import checks.NullChecks;

import java.util.List;

import refs.ValueHolder;
import tuples.Pair2;

/**
 * Stores the clicked position and item before forwarding the click, so a later button click can
 * read them.
 */
public final class ItemSelectionListener implements AdapterView.OnItemClickListener {
    public final AdapterView.OnItemClickListener delegate;
    public final List items;
    public final ValueHolder selectedItem;

    public ItemSelectionListener(ValueHolder valueHolder, List list, AdapterView.OnItemClickListener onItemClickListener) {
        this.selectedItem = valueHolder;
        this.items = list;
        this.delegate = onItemClickListener;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ValueHolder valueHolder = this.selectedItem;
        List list = this.items;
        AdapterView.OnItemClickListener onItemClickListener = this.delegate;
        NullChecks.checkParameterNotNull(valueHolder, "$selectedItem");
        NullChecks.checkParameterNotNull(list, "$items");
        // i must be a valid index into items, or get throws. SelectedItemClickListener casts the
        // pair's parts to Integer and String.
        valueHolder.value = new Pair2(Integer.valueOf(i), list.get(i));
        // The delegate is optional, and the selection is stored even without one.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(adapterView, view, i, j);
        }
    }
}
