/*
 * Wraps a LinearLayout holding two crop choices, fill and fit, each itself a LinearLayout. bind
 * looks up the fill item and then the fit item, and throws naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.splice.video.editor.R;

import androidx.viewbinding.ViewBindings;
import viewbinding.ViewBinding;

public final class CropModeBinding implements ViewBinding {
  public final LinearLayout root;

  public final LinearLayout cropFillItem;

  public final LinearLayout cropFitItem;

  public CropModeBinding(LinearLayout rootView, LinearLayout cropFillItem,
      LinearLayout cropFitItem) {
    this.root = rootView;
    this.cropFillItem = cropFillItem;
    this.cropFitItem = cropFitItem;
  }

  public static CropModeBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves this block with id still set to the lookup that failed. For example, if
    // crop_fill_item is found but crop_fit_item is not, the message names crop_fit_item.
    missingId: {
      id = R.id.crop_fill_item;
      LinearLayout cropFillItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cropFillItem == null) {
        break missingId;
      }

      id = R.id.crop_fit_item;
      LinearLayout cropFitItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cropFitItem == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout throws ClassCastException
      // only after both children are found.
      return new CropModeBinding((LinearLayout) rootView, cropFillItem, cropFitItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
