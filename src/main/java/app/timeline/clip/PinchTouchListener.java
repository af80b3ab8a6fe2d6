/*
 * Turns two-finger drags into scale actions for the owning ZoomController. Each move with two
 * pointers measures their distance and compares it with the previous distance held in the shared
 * ScaleActionController. Once the ratio leaves the ignored range, it sends a ScaleAction with that
 * ratio. Lifting the last finger sends FINISHED if scaling took place, then resets the state;
 * cancel and pointer-up clear the stored distance. The event is consumed while the owner is busy,
 * and always when pinching is disabled.
 */
package app.timeline.clip;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.ui.handlers.ScaleAction;
import app.ui.handlers.ScaleActionController;

import app.util2.MiscUtils;

import numeric.MathUtils;

public final class PinchTouchListener implements View.OnTouchListener {
  public final ZoomController owner;

  public PinchTouchListener(ZoomController owner) {
    this.owner= owner;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    ZoomController self= owner;
    boolean handled = true;
    if (self.pinchEnabled) {
      ScaleActionController scaleController= self.scaleController;
      int actionMasked = event.getActionMasked();
      if (actionMasked != MotionEvent.ACTION_UP) {
        if (actionMasked != MotionEvent.ACTION_MOVE) {
          if (actionMasked != MotionEvent.ACTION_CANCEL) {
            if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
              // Clearing the baseline means the next two-pointer move starts a fresh measurement
              // instead of comparing against a different finger pair.
              scaleController.lastDistance = null;
            }
          } else {
            scaleController.lastDistance = null;
            scaleController.scaling = false;
          }
        } else {
          PointF firstPointer = MiscUtils.getPointerPosition(event, 0);
          if (firstPointer != null) {
            PointF secondPointer = MiscUtils.getPointerPosition(event, 1);
            if (secondPointer != null) {
              float distance = MiscUtils.distance(firstPointer, secondPointer);
              Float lastDistance = scaleController.lastDistance;
              if (lastDistance == null) {
                // The first move after a reset only records the baseline; no action is sent.
                scaleController.lastDistance = distance;
              } else {
                // Ratio of the new distance to the old one; fingers moving from 200 to 240 pixels
                // apart give 1.2, and moving to 160 gives 0.8.
                float scale = distance / lastDistance;
                // small scale changes are ignored
                if (!MathUtils.isWithin(ScaleActionController.IGNORED_RANGE, scale)) {
                  // The baseline moves only when an action is sent, so small drifts add up until
                  // they cross the ignored range.
                  scaleController.lastDistance = distance;
                  scaleController.scaling = true;
                  scaleController.listener.onAction(new ScaleAction(scale, true));
                }
              }
            }
          }
        }
      } else {
        if (scaleController.scaling) {
          scaleController.listener.onAction(ScaleActionController.FINISHED);
        }
        scaleController.scaling = false;
        scaleController.lastDistance = null;
      }
      handled = self.isBusy();
    }
    return handled;
  }
}
