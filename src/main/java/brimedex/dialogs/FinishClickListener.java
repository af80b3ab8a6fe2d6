/*
 * Dialog button handler that finishes the SetSegmentActivity, whichever button index was clicked.
 */
package brimedex.dialogs;

import android.content.DialogInterface;

import com.dormevan.ramen.brimedex.ui.setsegment.SetSegmentActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {

  public final SetSegmentActivity activity;

  public FinishClickListener(SetSegmentActivity activity) {
    this.activity= activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    activity.finish();
  }
}
