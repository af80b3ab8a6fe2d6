/*
 * Dialog button handler that opens the segment picker in the SetSegmentActivity with the use case
 * and experiment list given at construction. The clicked button index is not used.
 */
package brimedex.dialogs;

import android.content.DialogInterface;

import com.dormevan.ramen.brimedex.ui.setsegment.SetSegmentActivity;

import java.util.List;

import evdaro.ForcedSegmentApi;

public final class ExperimentsClickListener implements DialogInterface.OnClickListener {


  public final SetSegmentActivity activity;
  public final ForcedSegmentApi useCase;
  /**
   * Raw List, passed unchanged to showSegmentPicker.
   */
  public final List experiments;

  public ExperimentsClickListener(SetSegmentActivity activity, ForcedSegmentApi useCase, List experiments) {
    this.activity= activity;
    this.useCase= useCase;
    this.experiments= experiments;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    activity.showSegmentPicker(useCase, experiments);
  }
}
