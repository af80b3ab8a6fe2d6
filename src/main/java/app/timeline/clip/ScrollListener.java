/*
 * Passes the watched view's horizontal scroll offset to the owner's ClipActionListener, unless the
 * owner reports busy or has no listener.
 */
package app.timeline.clip;

import android.view.View;

public final class ScrollListener implements View.OnScrollChangeListener {
  public final ZoomController owner;

  public ScrollListener(ZoomController owner) {
    this.owner= owner;
  }

  @Override
  public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    ZoomController self= owner;

    if (self.isBusy()) {
      return;
    }

    ClipActionListener callback= self.listener;
    if (callback != null) {
      // Only scrollX is passed on; vertical and old positions are ignored.
      callback.onOffsetChanged(scrollX);
    }
  }
}
