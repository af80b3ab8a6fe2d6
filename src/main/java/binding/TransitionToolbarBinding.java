/*
 * Wraps the five child views of a toolbar layout in one object so callers reach them as typed
 * fields instead of repeated id lookups. bind is the only way to build one: it resolves each id
 * under the given root in a fixed order and passes the found views to the private constructor.
 * getRoot hands back that same root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.transition.TransitionListComponent;

/**
 * Binds the views merged into a parent by R.layout.component_transition_toolbar.
 */
public final class TransitionToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that bind searched, not one of the bound children.
   */
  private final View rootView;

  public final LinearLayout closeToolbarItem;

  public final MaterialButton transitionItem;

  public final TextView invalidClipsText;

  public final TransitionListComponent transitionList;

  public final SliderComponent transitionDurationSliderComponent;

  /**
   * Private, so a binding exists only once bind has found every view.
   */
  private TransitionToolbarBinding(View rootView, LinearLayout closeToolbarItem, MaterialButton transitionItem, TextView invalidClipsText, TransitionListComponent transitionList, SliderComponent transitionDurationSliderComponent) {
    this.rootView = rootView;
    this.closeToolbarItem = closeToolbarItem;
    this.transitionItem = transitionItem;
    this.invalidClipsText = invalidClipsText;
    this.transitionList = transitionList;
    this.transitionDurationSliderComponent = transitionDurationSliderComponent;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static TransitionToolbarBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; the return
    // inside is reached only when all five views were found.
    missingId: {
      id = R.id.close_toolbar_item;
      LinearLayout closeToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (closeToolbarItem == null) {
        break missingId;
      }

      id = R.id.transition_item;
      MaterialButton transitionItem = ViewBindings.findChildViewById(rootView, id);
      if (transitionItem == null) {
        break missingId;
      }

      id = R.id.invalid_clips_text;
      TextView invalidClipsText = ViewBindings.findChildViewById(rootView, id);
      if (invalidClipsText == null) {
        break missingId;
      }

      id = R.id.transition_list;
      TransitionListComponent transitionList = ViewBindings.findChildViewById(rootView, id);
      if (transitionList == null) {
        break missingId;
      }

      id = R.id.transition_duration_slider_component;
      SliderComponent transitionDurationSliderComponent = ViewBindings.findChildViewById(rootView, id);
      if (transitionDurationSliderComponent == null) {
        break missingId;
      }
      return new TransitionToolbarBinding(rootView, closeToolbarItem, transitionItem, invalidClipsText, transitionList, transitionDurationSliderComponent);
    }
    // getResourceName turns the int id into its name in the package:type/entry form, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
