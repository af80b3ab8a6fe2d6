/*
 * Gives typed access to the dot view and label of an inflated timestamp layout: inflate builds the
 * view tree and hands it to bind, which looks up both children and wraps them in the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.time_track_timestamp_view.
 */
public final class TimeTrackTimestampViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final View timetrackTimestampDot;

  public final TextView timetrackTimestampLabel;

  private TimeTrackTimestampViewBinding(FrameLayout rootView, View timetrackTimestampDot, TextView timetrackTimestampLabel) {
    this.rootView = rootView;
    this.timetrackTimestampDot = timetrackTimestampDot;
    this.timetrackTimestampLabel = timetrackTimestampLabel;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static TimeTrackTimestampViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root, not the parent, reaches bind; addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.time_track_timestamp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static TimeTrackTimestampViewBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this block leaves the id of the first
    // missing view for the message below.
    missingId: {
      id = R.id.timetrack_timestamp_dot;
      View timetrackTimestampDot = ViewBindings.findChildViewById(rootView, id);
      if (timetrackTimestampDot == null) {
        break missingId;
      }

      id = R.id.timetrack_timestamp_label;
      TextView timetrackTimestampLabel = ViewBindings.findChildViewById(rootView, id);
      if (timetrackTimestampLabel == null) {
        break missingId;
      }
      return new TimeTrackTimestampViewBinding((FrameLayout) rootView, timetrackTimestampDot, timetrackTimestampLabel);
    }
    // getResourceName gives the full package:type/entry form, so a missing label shows up with its
    // timetrack_timestamp_label entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
