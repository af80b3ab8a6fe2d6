/*
 * Holds the title, the AppCompat search input, a cancel text and a clear icon of a search bar laid
 * out in a ConstraintLayout under an app bar. The caller passes each view in, and the references
 * never change.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
  public final TextView titleText;

  public final AppCompatEditText searchInput;

  public final TextView cancelText;

  public final ImageView clearIcon;

  public SearchBarBinding(ConstraintLayout rootView, AppBarLayout appBar,
      TextView titleText, AppCompatEditText searchInput,
      TextView cancelText, ImageView clearIcon) {
    this.titleText = titleText;
    this.searchInput = searchInput;
    this.cancelText = cancelText;
    this.clearIcon = clearIcon;
  }

}
