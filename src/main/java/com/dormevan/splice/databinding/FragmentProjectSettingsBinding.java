/*
 * Gathers the views of a project settings screen from an inflated tree rooted at a LinearLayout.
 * These are a header with a back button and two text views, a horizontal scroll row with fifteen
 * AspectRatioItem choices and a message text, a Lottie toggle with a FrameLayout background, and
 * start and save buttons. bind looks up all twenty-four ids one after another, stops at the first
 * that is absent, and constructs the binding only after the whole set was found. Each field is
 * public and final, so screen code reads the views directly while the set itself cannot change
 * after bind.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import com.dormevan.splice.project.settings.ui.AspectRatioItem;

/**
 * Binds R.layout.fragment_project_settings.
 */
public final class FragmentProjectSettingsBinding implements ViewBinding {
  /**
   * Root of the layout. The private constructor receives it already cast to LinearLayout by bind.
   */
  private final LinearLayout rootView;

  public final ImageView backButton;

  public final TextView projectSettingsLabel;

  public final TextView projectTitle;

  /**
   * Each of the fifteen AspectRatioItem views below is found by its own id anywhere under
   * rootView. bind does not check that they actually sit inside this container.
   */
  public final HorizontalScrollView aspectRatioContainer;

  public final TextView aspectRatioAutomationMessage;

  /**
   * AspectRatioItem comes from the project.settings.ui package, so the layout must use that class
   * for every aspect_ratio_* id listed in bind.
   */
  public final AspectRatioItem aspectRatioTiktok;

  public final AspectRatioItem aspectRatioIgReels;

  public final AspectRatioItem aspectRatioIgStory;

  public final AspectRatioItem aspectRatioIgPost;

  public final AspectRatioItem aspectRatioYtWidescreen;

  public final AspectRatioItem aspectRatioYtStandard;

  public final AspectRatioItem aspectRatioYtShorts;

  public final AspectRatioItem aspectRatioSnapchat;

  public final AspectRatioItem aspectRatioSnapchatSpotlight;

  /**
   * The numeric suffix of each field follows its id. aspectRatio916 is bound from
   * aspect_ratio_9_16 and aspectRatio169 from aspect_ratio_16_9, and the four ids in between
   * follow the same pattern.
   */
  public final AspectRatioItem aspectRatio916;

  public final AspectRatioItem aspectRatio34;

  public final AspectRatioItem aspectRatio45;

  public final AspectRatioItem aspectRatio11;

  public final AspectRatioItem aspectRatio43;

  public final AspectRatioItem aspectRatio169;

  public final FrameLayout textAnimationBackground;

  /**
   * The Lottie toggle is found independently of textAnimationBackground, so bind does not require
   * it to be a child of that FrameLayout.
   */
  public final LottieAnimationView textAnimationToggle;

  public final MaterialButton startButton;

  public final MaterialButton saveButton;

  /**
   * The parameter order must match the call at the end of bind. Many adjacent parameters share a
   * type, so a swap would compile without error and attach fields to the wrong views.
   */
  private FragmentProjectSettingsBinding(LinearLayout rootView, ImageView backButton, TextView projectSettingsLabel, TextView projectTitle, HorizontalScrollView aspectRatioContainer, TextView aspectRatioAutomationMessage, AspectRatioItem aspectRatioTiktok, AspectRatioItem aspectRatioIgReels, AspectRatioItem aspectRatioIgStory, AspectRatioItem aspectRatioIgPost, AspectRatioItem aspectRatioYtWidescreen, AspectRatioItem aspectRatioYtStandard, AspectRatioItem aspectRatioYtShorts, AspectRatioItem aspectRatioSnapchat, AspectRatioItem aspectRatioSnapchatSpotlight, AspectRatioItem aspectRatio916, AspectRatioItem aspectRatio34, AspectRatioItem aspectRatio45, AspectRatioItem aspectRatio11, AspectRatioItem aspectRatio43, AspectRatioItem aspectRatio169, FrameLayout textAnimationBackground, LottieAnimationView textAnimationToggle, MaterialButton startButton, MaterialButton saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.projectSettingsLabel = projectSettingsLabel;
    this.projectTitle = projectTitle;
    this.aspectRatioContainer = aspectRatioContainer;
    this.aspectRatioAutomationMessage = aspectRatioAutomationMessage;
    this.aspectRatioTiktok = aspectRatioTiktok;
    this.aspectRatioIgReels = aspectRatioIgReels;
    this.aspectRatioIgStory = aspectRatioIgStory;
    this.aspectRatioIgPost = aspectRatioIgPost;
    this.aspectRatioYtWidescreen = aspectRatioYtWidescreen;
    this.aspectRatioYtStandard = aspectRatioYtStandard;
    this.aspectRatioYtShorts = aspectRatioYtShorts;
    this.aspectRatioSnapchat = aspectRatioSnapchat;
    this.aspectRatioSnapchatSpotlight = aspectRatioSnapchatSpotlight;
    this.aspectRatio916 = aspectRatio916;
    this.aspectRatio34 = aspectRatio34;
    this.aspectRatio45 = aspectRatio45;
    this.aspectRatio11 = aspectRatio11;
    this.aspectRatio43 = aspectRatio43;
    this.aspectRatio169 = aspectRatio169;
    this.textAnimationBackground = textAnimationBackground;
    this.textAnimationToggle = textAnimationToggle;
    this.startButton = startButton;
    this.saveButton = saveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentProjectSettingsBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed check jump to the single error path below. id keeps the
    // last value assigned to it, which is the id that was missing.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.project_settings_label;
      // back_button, project_settings_label and project_title are checked first, so a layout
      // missing a header view fails before any aspect ratio item is looked at.
      TextView projectSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectSettingsLabel == null) {
        break missingId;
      }

      id = R.id.project_title;
      TextView projectTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectTitle == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_container;
      HorizontalScrollView aspectRatioContainer = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioContainer == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_automation_message;
      TextView aspectRatioAutomationMessage = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioAutomationMessage == null) {
        break missingId;
      }

      // The fifteen aspect ratio checks run in this order, and if several are absent the message
      // names the first one in this sequence. For example, with aspect_ratio_4_3 and
      // aspect_ratio_16_9 both missing, the block exits at the 4_3 check and 16_9 is never
      // searched.
      id = R.id.aspect_ratio_tiktok;
      AspectRatioItem aspectRatioTiktok = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioTiktok == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_ig_reels;
      AspectRatioItem aspectRatioIgReels = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioIgReels == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_ig_story;
      AspectRatioItem aspectRatioIgStory = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioIgStory == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_ig_post;
      AspectRatioItem aspectRatioIgPost = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioIgPost == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_yt_widescreen;
      AspectRatioItem aspectRatioYtWidescreen = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioYtWidescreen == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_yt_standard;
      AspectRatioItem aspectRatioYtStandard = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioYtStandard == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_yt_shorts;
      AspectRatioItem aspectRatioYtShorts = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioYtShorts == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_snapchat;
      AspectRatioItem aspectRatioSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioSnapchat == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_snapchat_spotlight;
      AspectRatioItem aspectRatioSnapchatSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioSnapchatSpotlight == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_9_16;
      AspectRatioItem aspectRatio916 = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio916 == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_3_4;
      AspectRatioItem aspectRatio34 = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio34 == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_4_5;
      AspectRatioItem aspectRatio45 = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio45 == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_1_1;
      AspectRatioItem aspectRatio11 = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio11 == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_4_3;
      AspectRatioItem aspectRatio43 = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio43 == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_16_9;
      AspectRatioItem aspectRatio169 = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio169 == null) {
        break missingId;
      }

      // These lookups come after the aspect ratio row. A missing text_animation_background is
      // reported only if all twenty earlier views were found.
      id = R.id.text_animation_background;
      FrameLayout textAnimationBackground = ViewBindings.findChildViewById(rootView, id);
      if (textAnimationBackground == null) {
        break missingId;
      }

      id = R.id.text_animation_toggle;
      LottieAnimationView textAnimationToggle = ViewBindings.findChildViewById(rootView, id);
      if (textAnimationToggle == null) {
        break missingId;
      }

      id = R.id.start_button;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // Reached only after all twenty-four checks pass, so no field of the new binding is null.
      // The cast of rootView throws ClassCastException if the root is not a LinearLayout.
      return new FragmentProjectSettingsBinding((LinearLayout) rootView, backButton, projectSettingsLabel, projectTitle, aspectRatioContainer, aspectRatioAutomationMessage, aspectRatioTiktok, aspectRatioIgReels, aspectRatioIgStory, aspectRatioIgPost, aspectRatioYtWidescreen, aspectRatioYtStandard, aspectRatioYtShorts, aspectRatioSnapchat, aspectRatioSnapchatSpotlight, aspectRatio916, aspectRatio34, aspectRatio45, aspectRatio11, aspectRatio43, aspectRatio169, textAnimationBackground, textAnimationToggle, startButton, saveButton);
    }
    // Only the failure path asks Resources for a name, so a successful bind does no resource
    // lookup. getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
