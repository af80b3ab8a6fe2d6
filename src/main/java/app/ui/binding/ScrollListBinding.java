/*
 * Pairs a root view with a RecyclerView supplied by the caller, and no lookup happens here.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;

public final class ScrollListBinding implements ViewBinding {
  public final View rootView;

  public final RecyclerView list;

  public ScrollListBinding(View rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

}
