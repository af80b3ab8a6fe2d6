package app.ui.binding;

import com.google.android.material.textview.MaterialTextView;

import viewbinding.ViewBinding;

/**
 * Holds two Material text views only, and takes no root view at all.
 */
public final class TextPairBinding implements ViewBinding {
  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public TextPairBinding(MaterialTextView titleText, MaterialTextView subtitleText) {
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
