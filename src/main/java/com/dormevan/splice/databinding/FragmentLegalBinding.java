/*
 * Binds the legal-consent layout. It covers a first-run area with an icon, an accept label and an
 * accept button, a network group, and a legal-update area with a title, two text views, and terms,
 * cancel and pn buttons. bind resolves all twelve children in the order the fields are declared
 * and aborts on the first absent one. Only then does it pass them, together with the
 * ConstraintLayout root, to the private constructor. Each field is final and non-null once bind
 * returns.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_legal.
 */
public final class FragmentLegalBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView spliceIcon;

  public final LinearLayout firstTime;

  public final TextView acceptLabel;

  public final MaterialButton acceptButton;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to the views it references in the
   * layout, so the network-related views can be shown or hidden together.
   */
  public final Group networkGroup;

  /**
   * Likewise a Group, covering the legal-update views.
   */
  public final Group legalUpdateGroup;

  public final TextView legalUpdateTitle;

  public final TextView legalUpdateText;

  public final TextView legalUpdateTextSecond;

  public final MaterialButton tosButton;

  public final MaterialButton tosCancelButton;

  public final MaterialButton pnButton;

  private FragmentLegalBinding(ConstraintLayout rootView, ImageView spliceIcon, LinearLayout firstTime, TextView acceptLabel, MaterialButton acceptButton, Group networkGroup, Group legalUpdateGroup, TextView legalUpdateTitle, TextView legalUpdateText, TextView legalUpdateTextSecond, MaterialButton tosButton, MaterialButton tosCancelButton, MaterialButton pnButton) {
    this.rootView = rootView;
    this.spliceIcon = spliceIcon;
    this.firstTime = firstTime;
    this.acceptLabel = acceptLabel;
    this.acceptButton = acceptButton;
    this.networkGroup = networkGroup;
    this.legalUpdateGroup = legalUpdateGroup;
    this.legalUpdateTitle = legalUpdateTitle;
    this.legalUpdateText = legalUpdateText;
    this.legalUpdateTextSecond = legalUpdateTextSecond;
    this.tosButton = tosButton;
    this.tosCancelButton = tosCancelButton;
    this.pnButton = pnButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentLegalBinding bind(View rootView) {
    int id;
    // All twelve lookups share this one block. Their order decides which id is reported when
    // several are missing. For example, if both accept_button and pn_button are absent, the loop
    // stops at accept_button, the fourth lookup, and pn_button is never searched.
    missingId: {
      id = R.id.splice_icon;
      ImageView spliceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spliceIcon == null) {
        break missingId;
      }

      id = R.id.first_time;
      LinearLayout firstTime = ViewBindings.findChildViewById(rootView, id);
      if (firstTime == null) {
        break missingId;
      }

      id = R.id.accept_label;
      TextView acceptLabel = ViewBindings.findChildViewById(rootView, id);
      if (acceptLabel == null) {
        break missingId;
      }

      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // Groups are fetched and null-checked like any other child. A layout without network_group
      // or legal_update_group fails to bind.
      id = R.id.network_group;
      Group networkGroup = ViewBindings.findChildViewById(rootView, id);
      if (networkGroup == null) {
        break missingId;
      }

      id = R.id.legal_update_group;
      Group legalUpdateGroup = ViewBindings.findChildViewById(rootView, id);
      if (legalUpdateGroup == null) {
        break missingId;
      }

      id = R.id.legal_update_title;
      TextView legalUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (legalUpdateTitle == null) {
        break missingId;
      }

      id = R.id.legal_update_text;
      TextView legalUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (legalUpdateText == null) {
        break missingId;
      }

      id = R.id.legal_update_text_second;
      TextView legalUpdateTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (legalUpdateTextSecond == null) {
        break missingId;
      }

      id = R.id.tos_button;
      MaterialButton tosButton = ViewBindings.findChildViewById(rootView, id);
      if (tosButton == null) {
        break missingId;
      }

      id = R.id.tos_cancel_button;
      MaterialButton tosCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (tosCancelButton == null) {
        break missingId;
      }

      id = R.id.pn_button;
      MaterialButton pnButton = ViewBindings.findChildViewById(rootView, id);
      if (pnButton == null) {
        break missingId;
      }
      // The argument order must match the constructor's parameter list. Several parameters share a
      // type, such as the four MaterialButtons and four TextViews, so swapping two of them would
      // still compile but would wire the wrong views to the fields.
      return new FragmentLegalBinding((ConstraintLayout) rootView, spliceIcon, firstTime, acceptLabel, acceptButton, networkGroup, legalUpdateGroup, legalUpdateTitle, legalUpdateText, legalUpdateTextSecond, tosButton, tosCancelButton, pnButton);
    }
    // getResourceName turns the numeric id left by the failing lookup into its full resource name.
    // The exception message therefore names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
