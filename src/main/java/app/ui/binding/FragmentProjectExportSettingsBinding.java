/*
 * Binds the fragment_project_export_settings layout. A LinearLayout root holds back and save
 * controls, four resolution groups and a frame rate section with a SeekBar and five labels. bind
 * looks up twenty-seven children one by one in a fixed order and hands them to a private
 * constructor that takes them positionally. The first id that is not found stops the lookups and
 * becomes the exception message. Instances come only from bind over an inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_project_export_settings.
 */
public final class FragmentProjectExportSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView backButton;

  public final MaterialButton saveButton;

  public final TextView resolutionText;

  /**
   * Each resolution group is stored as its LinearLayout container plus text views for estimated
   * size and estimated duration and a label for the size. The container and its texts are separate
   * fields, not a nested binding.
   */
  public final LinearLayout resolution4k;

  /**
   * Only the 4k group has this extra plain label field; the fullhd, hd and large groups have only
   * their container, size label, size and duration views.
   */
  public final TextView resolution4kLabel;

  public final TextView resolution4kEstimatedSizeLabel;

  public final TextView resolution4kEstimatedSize;

  public final TextView resolution4kEstimatedDuration;

  public final LinearLayout resolutionFullhd;

  public final TextView resolutionFullhdEstimatedSizeLabel;

  public final TextView resolutionFullhdEstimatedSize;

  public final TextView resolutionFullhdEstimatedDuration;

  public final LinearLayout resolutionHd;

  public final TextView resolutionHdEstimatedSizeLabel;

  public final TextView resolutionHdEstimatedSize;

  public final TextView resolutionHdEstimatedDuration;

  public final LinearLayout resolutionLarge;

  public final TextView resolutionLargeEstimatedSizeLabel;

  public final TextView resolutionLargeEstimatedSize;

  public final TextView resolutionLargeEstimatedDuration;

  public final TextView fpsText;

  /**
   * The frame rate slider is a framework SeekBar, unlike the material buttons above. The layout
   * must use SeekBar, or a subclass, under fps_slider.
   */
  public final SeekBar fpsSlider;

  /**
   * The five frame rate labels are independent TextView fields. Nothing in this class ties them to
   * slider positions.
   */
  public final TextView fps24;

  public final TextView fps25;

  public final TextView fps30;

  public final TextView fps50;

  public final TextView fps60;

  /**
   * Twenty-eight positional parameters, many of them TextView, so swapping two arguments of the
   * same type still compiles but puts views in the wrong fields. The call in bind must keep
   * exactly this order, which is also the field order.
   */
  private FragmentProjectExportSettingsBinding(LinearLayout rootView, ImageView backButton, MaterialButton saveButton, TextView resolutionText, LinearLayout resolution4k, TextView resolution4kLabel, TextView resolution4kEstimatedSizeLabel, TextView resolution4kEstimatedSize, TextView resolution4kEstimatedDuration, LinearLayout resolutionFullhd, TextView resolutionFullhdEstimatedSizeLabel, TextView resolutionFullhdEstimatedSize, TextView resolutionFullhdEstimatedDuration, LinearLayout resolutionHd, TextView resolutionHdEstimatedSizeLabel, TextView resolutionHdEstimatedSize, TextView resolutionHdEstimatedDuration, LinearLayout resolutionLarge, TextView resolutionLargeEstimatedSizeLabel, TextView resolutionLargeEstimatedSize, TextView resolutionLargeEstimatedDuration, TextView fpsText, SeekBar fpsSlider, TextView fps24, TextView fps25, TextView fps30, TextView fps50, TextView fps60) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.resolutionText = resolutionText;
    this.resolution4k = resolution4k;
    this.resolution4kLabel = resolution4kLabel;
    this.resolution4kEstimatedSizeLabel = resolution4kEstimatedSizeLabel;
    this.resolution4kEstimatedSize = resolution4kEstimatedSize;
    this.resolution4kEstimatedDuration = resolution4kEstimatedDuration;
    this.resolutionFullhd = resolutionFullhd;
    this.resolutionFullhdEstimatedSizeLabel = resolutionFullhdEstimatedSizeLabel;
    this.resolutionFullhdEstimatedSize = resolutionFullhdEstimatedSize;
    this.resolutionFullhdEstimatedDuration = resolutionFullhdEstimatedDuration;
    this.resolutionHd = resolutionHd;
    this.resolutionHdEstimatedSizeLabel = resolutionHdEstimatedSizeLabel;
    this.resolutionHdEstimatedSize = resolutionHdEstimatedSize;
    this.resolutionHdEstimatedDuration = resolutionHdEstimatedDuration;
    this.resolutionLarge = resolutionLarge;
    this.resolutionLargeEstimatedSizeLabel = resolutionLargeEstimatedSizeLabel;
    this.resolutionLargeEstimatedSize = resolutionLargeEstimatedSize;
    this.resolutionLargeEstimatedDuration = resolutionLargeEstimatedDuration;
    this.fpsText = fpsText;
    this.fpsSlider = fpsSlider;
    this.fps24 = fps24;
    this.fps25 = fps25;
    this.fps30 = fps30;
    this.fps50 = fps50;
    this.fps60 = fps60;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentProjectExportSettingsBinding bind(View rootView) {
    int id;
    // id is updated before every lookup and only read after a break. For example, if the layout
    // lacked resolution_hd_estimated_size and fps_60, the block would stop at
    // resolution_hd_estimated_size, the message would name it, and fps_60 would never be looked
    // up.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.resolution_text;
      TextView resolutionText = ViewBindings.findChildViewById(rootView, id);
      if (resolutionText == null) {
        break missingId;
      }

      // The 4k group takes five lookups: its container, its plain label, then the estimated size
      // label, size and duration. The other three groups each take four.
      id = R.id.resolution_4k;
      LinearLayout resolution4k = ViewBindings.findChildViewById(rootView, id);
      if (resolution4k == null) {
        break missingId;
      }

      id = R.id.resolution_4k_label;
      TextView resolution4kLabel = ViewBindings.findChildViewById(rootView, id);
      if (resolution4kLabel == null) {
        break missingId;
      }

      id = R.id.resolution_4k_estimated_size_label;
      TextView resolution4kEstimatedSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (resolution4kEstimatedSizeLabel == null) {
        break missingId;
      }

      id = R.id.resolution_4k_estimated_size;
      TextView resolution4kEstimatedSize = ViewBindings.findChildViewById(rootView, id);
      if (resolution4kEstimatedSize == null) {
        break missingId;
      }

      id = R.id.resolution_4k_estimated_duration;
      TextView resolution4kEstimatedDuration = ViewBindings.findChildViewById(rootView, id);
      if (resolution4kEstimatedDuration == null) {
        break missingId;
      }

      // The fullhd group starts with its container and goes straight to the estimated size label,
      // with no plain label lookup, matching its fields.
      id = R.id.resolution_fullhd;
      LinearLayout resolutionFullhd = ViewBindings.findChildViewById(rootView, id);
      if (resolutionFullhd == null) {
        break missingId;
      }

      id = R.id.resolution_fullhd_estimated_size_label;
      TextView resolutionFullhdEstimatedSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (resolutionFullhdEstimatedSizeLabel == null) {
        break missingId;
      }

      id = R.id.resolution_fullhd_estimated_size;
      TextView resolutionFullhdEstimatedSize = ViewBindings.findChildViewById(rootView, id);
      if (resolutionFullhdEstimatedSize == null) {
        break missingId;
      }

      id = R.id.resolution_fullhd_estimated_duration;
      TextView resolutionFullhdEstimatedDuration = ViewBindings.findChildViewById(rootView, id);
      if (resolutionFullhdEstimatedDuration == null) {
        break missingId;
      }

      // The hd group follows the same four-lookup pattern as fullhd: container, estimated size
      // label, estimated size and estimated duration.
      id = R.id.resolution_hd;
      LinearLayout resolutionHd = ViewBindings.findChildViewById(rootView, id);
      if (resolutionHd == null) {
        break missingId;
      }

      id = R.id.resolution_hd_estimated_size_label;
      TextView resolutionHdEstimatedSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (resolutionHdEstimatedSizeLabel == null) {
        break missingId;
      }

      id = R.id.resolution_hd_estimated_size;
      TextView resolutionHdEstimatedSize = ViewBindings.findChildViewById(rootView, id);
      if (resolutionHdEstimatedSize == null) {
        break missingId;
      }

      id = R.id.resolution_hd_estimated_duration;
      TextView resolutionHdEstimatedDuration = ViewBindings.findChildViewById(rootView, id);
      if (resolutionHdEstimatedDuration == null) {
        break missingId;
      }

      // The large group is the last resolution group and uses the same four lookups. Its ids are
      // checked before any frame rate view.
      id = R.id.resolution_large;
      LinearLayout resolutionLarge = ViewBindings.findChildViewById(rootView, id);
      if (resolutionLarge == null) {
        break missingId;
      }

      id = R.id.resolution_large_estimated_size_label;
      TextView resolutionLargeEstimatedSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (resolutionLargeEstimatedSizeLabel == null) {
        break missingId;
      }

      id = R.id.resolution_large_estimated_size;
      TextView resolutionLargeEstimatedSize = ViewBindings.findChildViewById(rootView, id);
      if (resolutionLargeEstimatedSize == null) {
        break missingId;
      }

      id = R.id.resolution_large_estimated_duration;
      TextView resolutionLargeEstimatedDuration = ViewBindings.findChildViewById(rootView, id);
      if (resolutionLargeEstimatedDuration == null) {
        break missingId;
      }

      // The frame rate section comes after all resolution views. A missing frame rate view is
      // reported only when every resolution view is present.
      id = R.id.fps_text;
      TextView fpsText = ViewBindings.findChildViewById(rootView, id);
      if (fpsText == null) {
        break missingId;
      }

      // The assignment to SeekBar is where a view of another class under fps_slider would fail,
      // before the labels are looked up.
      id = R.id.fps_slider;
      SeekBar fpsSlider = ViewBindings.findChildViewById(rootView, id);
      if (fpsSlider == null) {
        break missingId;
      }

      // The five labels are checked from fps_24 up to fps_60. With several of them missing, the
      // lowest in this order is the one named.
      id = R.id.fps_24;
      TextView fps24 = ViewBindings.findChildViewById(rootView, id);
      if (fps24 == null) {
        break missingId;
      }

      id = R.id.fps_25;
      TextView fps25 = ViewBindings.findChildViewById(rootView, id);
      if (fps25 == null) {
        break missingId;
      }

      id = R.id.fps_30;
      TextView fps30 = ViewBindings.findChildViewById(rootView, id);
      if (fps30 == null) {
        break missingId;
      }

      id = R.id.fps_50;
      TextView fps50 = ViewBindings.findChildViewById(rootView, id);
      if (fps50 == null) {
        break missingId;
      }

      id = R.id.fps_60;
      TextView fps60 = ViewBindings.findChildViewById(rootView, id);
      if (fps60 == null) {
        break missingId;
      }
      // Reached only when all twenty-seven lookups succeeded. The root is then cast to
      // LinearLayout, and the arguments follow the constructor's order.
      return new FragmentProjectExportSettingsBinding((LinearLayout) rootView, backButton, saveButton, resolutionText, resolution4k, resolution4kLabel, resolution4kEstimatedSizeLabel, resolution4kEstimatedSize, resolution4kEstimatedDuration, resolutionFullhd, resolutionFullhdEstimatedSizeLabel, resolutionFullhdEstimatedSize, resolutionFullhdEstimatedDuration, resolutionHd, resolutionHdEstimatedSizeLabel, resolutionHdEstimatedSize, resolutionHdEstimatedDuration, resolutionLarge, resolutionLargeEstimatedSizeLabel, resolutionLargeEstimatedSize, resolutionLargeEstimatedDuration, fpsText, fpsSlider, fps24, fps25, fps30, fps50, fps60);
    }
    // The id left by the break is turned into its full resource name for the message. Views found
    // before it are dropped with the failed binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
