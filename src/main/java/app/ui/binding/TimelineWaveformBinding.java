/*
 * One class carries two sets of views. The public constructor fills durationText and
 * waveformContainer and leaves clipTitle and overlayGradient null. bind uses the private
 * constructor, which fills the opposite pair. Callers must read only the fields their construction
 * path fills, or they get null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.dormevan.splice.common.ui.timeline.ui.WaveformView;
import com.splice.video.editor.R;

import viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimelineWaveformBinding implements ViewBinding {
  public final View root;

  public final TextView durationText;

  public final View waveformContainer;

  public final TextView clipTitle;

  public final View overlayGradient;

  public TimelineWaveformBinding(View rootView, TextView durationText,
      View waveformContainer, WaveformView waveformView) {
    this.root = rootView;
    this.durationText = durationText;
    this.waveformContainer = waveformContainer;
    this.clipTitle = null;
    this.overlayGradient = null;
  }

  private TimelineWaveformBinding(View rootView, TextView clipTitle, View overlayGradient) {
    this.root = rootView;
    this.durationText = null;
    this.waveformContainer = null;
    this.clipTitle = clipTitle;
    this.overlayGradient = overlayGradient;
  }

  /**
   * Binds the inner clip body (inner_clip_view): its title and its gradient overlay. Throws
   * NullPointerException naming the first missing id.
   */
  public static TimelineWaveformBinding bind(View rootView) {
    int id = R.id.clip_title;
    TextView clipTitle = ViewBindings.findChildViewById(rootView, id);
    // Nested checks take the place of the labelled block: id is reassigned only after clip_title
    // is found. So if clip_title is missing the message names it, and if only overlay_gradient is
    // missing it names overlay_gradient.
    if (clipTitle != null) {
      id = R.id.overlay_gradient;
      View overlayGradient = ViewBindings.findChildViewById(rootView, id);
      if (overlayGradient != null) {
        return new TimelineWaveformBinding(rootView, clipTitle, overlayGradient);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
