/*
 * One dialog click handler for two screens, chosen by kind. Kind 0 finishes the
 * SetSegmentActivity. Any other value treats target as a LegalFragment and retries through its
 * view model: it loads when idle, sets the content state again when content is shown, and
 * otherwise logs the current status as an error and resets to idle.
 */
package brimedex.dialogs;

import android.content.DialogInterface;

import app.startup.LegalState;
import app.startup.LegalViewModel;

import app.timeline.ResultLogging;

import app.util3.CommonUtils;

import com.dormevan.ramen.brimedex.ui.setsegment.SetSegmentActivity;
import com.dormevan.splice.startup.LegalFragment;

import java.util.Objects;

public final class MultiClickListener implements DialogInterface.OnClickListener {
  /**
   * Must match target's type: 0 needs a SetSegmentActivity and any other value needs a
   * LegalFragment, or the cast throws ClassCastException.
   */
  public final int kind;
  public final Object target;

  public MultiClickListener(Object target, int kind) {
    this.kind= kind;
    this.target = target;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {

    switch (kind) {
      case 0:
        ((SetSegmentActivity) target).finish();
        break;
      default:
        LegalFragment fragment = (LegalFragment) target;
        LegalViewModel viewModel = fragment.getViewModel();
        LegalState state = viewModel.getState();
        LegalState.Idle idle = LegalState.Idle.INSTANCE;
        if (Objects.equals(state, idle)) {
          viewModel.load();
        } else if (state instanceof LegalState.Content) {
          // Sets a new Content object carrying the same data instead of loading again.
          viewModel.setState(new LegalState.Content(((LegalState.Content) state).data));
        } else {
          // Any other state is treated as unexpected; its status text goes into the logged
          // exception before the reset.
          ResultLogging.log(CommonUtils.wrapError(new IllegalStateException(String.valueOf(viewModel.status)), 3, 2, 4), viewModel.reporter);
          viewModel.setState(idle);
        }
        break;
    }
  }
}
