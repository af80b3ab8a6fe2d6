/*
 * Binds a layout with one RecyclerView under the list id and keeps the root as a plain View, so
 * any root type works.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
  public final View rootView;

  public final RecyclerView list;

  public RecyclerListBinding(View rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  /**
   * Looks up the list under rootView. Throws NullPointerException naming the missing id.
   */
  public static RecyclerListBinding bind(View rootView) {
    // With only one required id there is no labelled block; the check below throws at once if the
    // list is absent.
    int id = R.id.list;
    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // No root cast happens, so the only failure mode is the missing list.
    return new RecyclerListBinding(rootView, list);
  }
}
