package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.splice.video.editor.R;

/**
 * Binds R.layout.time_track_time_interval_view.
 */
public final class TimeTrackTimeIntervalViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  private TimeTrackTimeIntervalViewBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TimeTrackTimeIntervalViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_track_time_interval_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static TimeTrackTimeIntervalViewBinding bind(View rootView) {
    return new TimeTrackTimeIntervalViewBinding((FrameLayout) rootView);
  }
}
