/*
 * Finishes the SetSegmentActivity whenever the dialog it is attached to is dismissed, by any path.
 */
package brimedex.dialogs;

import android.content.DialogInterface;

import com.dormevan.ramen.brimedex.ui.setsegment.SetSegmentActivity;

public final class FinishOnDismissListener2 implements DialogInterface.OnDismissListener {

  public final SetSegmentActivity activity;

  public FinishOnDismissListener2(SetSegmentActivity activity) {
    this.activity= activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    activity.finish();
  }
}
