/*
 * Drives the handles of a PreviewMaskEditorView by touch. A down event records the raw touch point
 * and pointer id on the view. Each move turns the raw-coordinate delta into a ScreenCoordinate and
 * passes it to the view's MaskResizeListener in the slot of the handle touched. An up event sends
 * an all-zero call flagged true and clears the pointer id. Because lastTouchPoint and
 * activeHandleId live on the view, every handle wired to it shares one gesture.
 */
package app.preview.mask;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.dormevan.splice.common.ui.previewplayer.mask.PreviewMaskEditorView;

import app.editor.action.InputActionHelpersKt;
import app.editor.model.ScreenCoordinate;
import kotlin.jvm.internal.Intrinsics;
import utils.DimensionsKt;

public final class MaskTouchListener implements View.OnTouchListener {
    public final PreviewMaskEditorView $maskView;
    public final Context $context;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        Integer num;
        PreviewMaskEditorView maskView = this.$maskView;
        Context context = this.$context;
        PreviewMaskEditorView.Companion companion = PreviewMaskEditorView.Companion;
        Intrinsics.checkNotNullParameter(maskView, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        // Only the pointer that started the gesture is followed
        Integer activeHandleId = maskView.activeHandleId;
        // getPointerId(0) is the id of the event's first pointer; an event is handled only when no
        // pointer is tracked yet or the ids match, otherwise returning false leaves it unconsumed.
        if (activeHandleId == null || activeHandleId.equals(Integer.valueOf(event.getPointerId(0)))) {
            int action = event.getActionMasked();
            // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE; any other action is
            // consumed with no state change.
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        PointF oldTouchPoint = maskView.lastTouchPoint;
                        // A move with no recorded down point is refused rather than measured from
                        // nothing.
                        if (oldTouchPoint == null) {
                            return false;
                        }
                        PointF newTouchPoint = new PointF(event.getRawX(), event.getRawY());
                        // x grows rightward but y is old minus new, so an upward drag is positive:
                        // moving from (100, 200) to (110, 180) gives (10, 20).
                        ScreenCoordinate touchMotion = new ScreenCoordinate(newTouchPoint.x - oldTouchPoint.x, oldTouchPoint.y - newTouchPoint.y);
                        // Storing the new point makes the next move report only the step since
                        // this event.
                        maskView.lastTouchPoint = newTouchPoint;
                        if (Intrinsics.areEqual(v, maskView.binding.widthHandle)) {
                            MaskResizeListener maskResizeListener = maskView.listener;
                            if (maskResizeListener != null) {
                                // Each handle fills only its own slot of the four deltas; the
                                // final false marks the gesture as still ongoing.
                                maskResizeListener.onMaskResized(touchMotion, new ScreenCoordinate(0F, 0F), new ScreenCoordinate(0F, 0F), new ScreenCoordinate(0F, 0F), false);
                            }
                        } else if (Intrinsics.areEqual(v, maskView.binding.heightHandle)) {
                            MaskResizeListener maskResizeListener2 = maskView.listener;
                            if (maskResizeListener2 != null) {
                                maskResizeListener2.onMaskResized(new ScreenCoordinate(0F, 0F), touchMotion, new ScreenCoordinate(0F, 0F), new ScreenCoordinate(0F, 0F), false);
                            }
                        } else if (Intrinsics.areEqual(v, maskView.binding.featherHandle)) {
                            MaskResizeListener maskResizeListener3 = maskView.listener;
                            if (maskResizeListener3 != null) {
                                // The feather delta goes to scalePoint with factor 1 /
                                // intToPixels(60, context); the corner handle below uses 20 in
                                // place of 60.
                                maskResizeListener3.onMaskResized(new ScreenCoordinate(0F, 0F), new ScreenCoordinate(0F, 0F), InputActionHelpersKt.scalePoint(touchMotion, 1.0f / DimensionsKt.intToPixels(60, context)), new ScreenCoordinate(0F, 0F), false);
                            }
                        } else if (Intrinsics.areEqual(v, maskView.binding.cornerHandle)) {
                            MaskResizeListener maskResizeListener4 = maskView.listener;
                            if (maskResizeListener4 != null) {
                                maskResizeListener4.onMaskResized(new ScreenCoordinate(0F, 0F), new ScreenCoordinate(0F, 0F), new ScreenCoordinate(0F, 0F), InputActionHelpersKt.scalePoint(touchMotion, 1.0f / DimensionsKt.intToPixels(20, context)), false);
                            }
                        }
                    }
                    // Moves are consumed even when v is none of the four handles.
                    return true;
                }
                MaskResizeListener maskResizeListener5 = maskView.listener;
                if (maskResizeListener5 != null) {
                    // On release an all-zero call flagged true ends the gesture, and num set to
                    // null then clears the tracked pointer.
                    maskResizeListener5.onMaskResized(new ScreenCoordinate(0F, 0F), new ScreenCoordinate(0F, 0F), new ScreenCoordinate(0F, 0F), new ScreenCoordinate(0F, 0F), true);
                }
                num = null;
            } else {
                // Raw coordinates are screen-based, so later deltas are unaffected by the handle
                // view itself moving as the mask resizes.
                maskView.lastTouchPoint = new PointF(event.getRawX(), event.getRawY());
                num = Integer.valueOf(event.getPointerId(0));
            }
            maskView.activeHandleId = num;
            return true;
        }
        return false;
    }

    public MaskTouchListener(PreviewMaskEditorView previewMaskEditorView, Context context) {
        this.$maskView = previewMaskEditorView;
        this.$context = context;
    }
}
