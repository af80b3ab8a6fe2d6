/*
 * Holds the icon, the Material text input and the helper text of a form laid out in a
 * ConstraintLayout under an app bar. The caller finds each view and passes it in, and the fields
 * keep those references for good.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
  public final ImageView icon;

  public final TextInputEditText input;

  public final TextView helperText;

  public InputFormBinding(ConstraintLayout rootView, AppBarLayout appBar,
      ImageView icon, TextInputEditText input,
      TextInputLayout inputLayout, TextView labelText,
      TextView suffixText, TextView helperText) {
    this.icon = icon;
    this.input = input;
    this.helperText = helperText;
  }

}
