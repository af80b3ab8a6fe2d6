package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.dormevan.splice.common.ui.timeline.ui.WaveformView;

import viewbinding.ViewBinding;

/**
 * Plain holder with no bind() of its own. The caller supplies every view already found.
 */
public final class TimelineWaveformBinding implements ViewBinding {
  public final View root;

  public final TextView durationText;

  public final View waveformContainer;

  public TimelineWaveformBinding(View rootView, TextView durationText,
      View waveformContainer, WaveformView waveformView) {
    this.root = rootView;
    this.durationText = durationText;
    this.waveformContainer = waveformContainer;
  }

}
