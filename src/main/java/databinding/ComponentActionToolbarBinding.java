package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds the views merged into a parent by R.layout.component_action_toolbar.
 */
public final class ComponentActionToolbarBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView actionToolbarRecyclerView;

  public final View gradientStart;

  public final View gradientEnd;

  private ComponentActionToolbarBinding(View rootView, RecyclerView actionToolbarRecyclerView, View gradientStart, View gradientEnd) {
    this.rootView = rootView;
    this.actionToolbarRecyclerView = actionToolbarRecyclerView;
    this.gradientStart = gradientStart;
    this.gradientEnd = gradientEnd;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added straight to parent, which must not be null. */
  public static ComponentActionToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_action_toolbar, parent);
    return bind(parent);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ComponentActionToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_toolbar_recycler_view;
      RecyclerView actionToolbarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionToolbarRecyclerView == null) {
        break missingId;
      }

      id = R.id.gradient_start;
      View gradientStart = ViewBindings.findChildViewById(rootView, id);
      if (gradientStart == null) {
        break missingId;
      }

      id = R.id.gradient_end;
      View gradientEnd = ViewBindings.findChildViewById(rootView, id);
      if (gradientEnd == null) {
        break missingId;
      }
      return new ComponentActionToolbarBinding(rootView, actionToolbarRecyclerView, gradientStart, gradientEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
