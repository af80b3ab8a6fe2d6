/*
 * Finishes the SetSegmentActivity when its dialog is cancelled, for example by the back button or
 * by a touch outside when the dialog allows that.
 */
package brimedex.dialogs;

import android.content.DialogInterface;

import com.dormevan.ramen.brimedex.ui.setsegment.SetSegmentActivity;

public final class SetSegmentCancelListener implements DialogInterface.OnCancelListener {

  public final SetSegmentActivity activity;

  public SetSegmentCancelListener(SetSegmentActivity activity) {
    this.activity= activity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    activity.finish();
  }
}
