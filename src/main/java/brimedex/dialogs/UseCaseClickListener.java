package brimedex.dialogs;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.lifecycle.i0;

import app.util2.LifecycleScopes;

import com.dormevan.ramen.brimedex.ui.setsegment.SetSegmentActivity;

import dispatchers.IODispatcher;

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

    // Work is launched only when some segment counts exist; otherwise the user just gets a toast.
    if (!activity.segmentCounts.isEmpty()) {
      androidx.lifecycle.i_2 scope = LifecycleScopes.scopeOf(activity);
      // Runs the continuation on the IO dispatcher, in the scope obtained for the activity.
      i0.n(scope, IODispatcher.DEFAULT, 0, new SetExperimentsContinuation(useCase, activity, null), 2, null);
    } else {
      Toast.makeText(activity, "No experiments were modified", Toast.LENGTH_SHORT).show();
    }

  }
}
