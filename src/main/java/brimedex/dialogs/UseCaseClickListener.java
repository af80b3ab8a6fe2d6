/*
 * On a dialog button press, applies the modified experiments through the use case if the activity
 * has any segment counts. Otherwise it shows a short toast saying nothing was modified.
 */
package brimedex.dialogs;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dormevan.ramen.brimedex.ui.setsegment.SetSegmentActivity;

import evdaro.ForcedSegmentApi;

public final class UseCaseClickListener implements DialogInterface.OnClickListener {

  public final SetSegmentActivity activity;
  public final ForcedSegmentApi useCase;

  public UseCaseClickListener(SetSegmentActivity activity, ForcedSegmentApi useCase) {
    this.activity= activity;
    this.useCase= useCase;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {

    // An empty segmentCounts means no experiment was changed, so nothing is launched.
    if (!activity.segmentCounts.isEmpty()) {
      // Runs the continuation in the activity's lifecycle scope.
      SetExperimentsContinuationKt.launchSetExperiments(activity, useCase);
    } else {
      Toast.makeText(activity, "No experiments were modified", Toast.LENGTH_SHORT).show();
    }

  }
}
