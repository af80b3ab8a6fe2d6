/*
 * Pairs a root view with its palette RecyclerView: the caller finds both and passes them in,
 * nothing is looked up or checked here, and getRoot hands back that same root.
 */
package app.core.editor.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the views merged into a parent by R.layout.component_color_palette_item.
 */
public final class ColorPaletteComponentBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView colorPaletteItems;

  public ColorPaletteComponentBinding(View rootView, RecyclerView colorPaletteItems) {
    this.rootView = rootView;
    this.colorPaletteItems = colorPaletteItems;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
