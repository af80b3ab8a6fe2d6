package app.util2;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.concurrent.Executor;

import app.di4.SharedState;
import app.editor.model.NormalizedScreenCoordinate;
import app.editor.model.ScreenCoordinate;
import app.lifecycle.Intrinsics;
import continuations.CreatableLambda;
import continuations.InterceptableContinuation;
import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import coroutines.EmptyContext;
import dispatch.Dispatcher;
import dispatch.DispatcherExecutor;
import dispatch.ExecutorDispatcher;
import functions.Function2;
import holders.ValueHolder;
import launch.ContinuationImpl;
import launch.ScopedContinuation;
import mathutil.MathUtils;
import measurement.ServiceLocator;
import reflect.Callback;
import viewstate.ViewPolicy;
import viewstate.ViewState;

public class MiscUtils implements HelperContract {

    public static final SharedState SHARED_STATE = new SharedState();
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final HelperContract INSTANCE = new MiscUtils();
    public static final int[] EMPTY_INTS = new int[0];

    @Override
    public Object computeValue() {
        Flag<Long> key = ConfigFlags.LONG_FLAG;
        return ServiceLocator.INSTANCE.get().value();
    }

    /**
     * Lambdas that can build their own continuation do so. Otherwise the wrapper depends on
     * whether the completion carries the empty context.
     */
    public static final Continuation createCoroutine(Function2 function2, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        Continuation continuation;
        CoroutineContext context;
        if (function2 instanceof CreatableLambda) {
            continuation = ((CreatableLambda) function2).create(receiver, completion);
        } else {
            context = completion.getContext();
            continuation = context == EmptyContext.INSTANCE ? new ContinuationImpl(completion, function2, receiver) : new ScopedContinuation(completion, context, function2, receiver);
        }
        return continuation;
    }

    /**
     * The size is sized in bytes, then converted back to ints. For example, need 6 gives 24 bytes,
     * which rounds to 52 bytes, which gives 13 ints.
     */
    public static int idealIntArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }

    /**
     * The same rounding is done in bytes at 8 per element. For example, need 2 gives 16 bytes,
     * which rounds to 20 bytes, which gives 2 longs.
     */
    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }

    /**
     * Only array[0..size) is searched, and it must be sorted ascending. With duplicates, any
     * matching index may be returned.
     */
    public static int binarySearch(int[] array, int size, int value) {
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            // The unsigned shift keeps mid non-negative even if lo + hi overflows.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else {
                if (midVal <= value) {
                    return mid;
                }
                hi = mid - 1;
            }
        }
        // A miss returns the complement of the insertion point, so it is always negative. For
        // example, searching [1, 3, 5] for 4 ends with lo 2 and returns -3.
        return ~lo;
    }

    /**
     * behaves like {@link java.util.Arrays#binarySearch(long[], int, int, long)}, but
     * doesn't do any argument validation.
     */
    public static int binarySearch(long[] array, int size, long value) {
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else {
                if (midVal <= value) {
                    return mid;
                }
                hi = mid - 1;
            }
        }
        // As in the int version, a miss returns ~insertionPoint, so insertion point 0 gives -1.
        return ~lo;
    }

    /**
     * The intercepted result is cached on the continuation, so repeat calls return the same
     * object. If the context has no interceptor, the continuation itself is cached. Continuations
     * that are not interceptable are returned unchanged.
     */
    public static final Continuation intercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        InterceptableContinuation interceptable;
        if (continuation instanceof InterceptableContinuation) {
            interceptable = (InterceptableContinuation) continuation;
        } else {
            interceptable = null;
        }
        if (interceptable != null) {
            continuation = interceptable.intercepted;
            if (continuation == null) {
                CoroutineContext context = interceptable.getContext();
                int marker = ContinuationInterceptor.KEY_MARKER;
                ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key.INSTANCE);
                if (interceptor == null) {
                    continuation = interceptable;
                } else {
                    continuation = interceptor.interceptContinuation(interceptable);
                }
                interceptable.intercepted = continuation;
            }
        }
        return continuation;
    }

    public static float distance(PointF point, PointF second) {
        Intrinsics.checkNotNullParameter(point, "<this>");
        Intrinsics.checkNotNullParameter(second, "second");
        PointF first = point;
        float distance = (float) java.lang.Math.pow(second.x - first.x, 2);
        float y = distance;
        float distance2 = y + (float) java.lang.Math.pow(second.y - first.y, 2);
        float f = distance2;
        // A zero squared distance returns 0 without taking a square root. A NaN result, as from
        // NaN coordinates, also comes back as 0.
        if (f == 0.0f) {
            return 0.0f;
        }
        double sqrt = java.lang.Math.sqrt((double) f);
        float result = (float) sqrt;
        if (Float.isNaN(result)) {
            return 0.0f;
        }
        return result;
    }

    public static boolean equal(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    // Yields null when the executor already is a DispatcherExecutor.
    public static final Dispatcher asDispatcher(Executor executor) {
        return (executor instanceof DispatcherExecutor ? (DispatcherExecutor) executor : null) == null ? new ExecutorDispatcher(executor) : null;
    }

    public static final PointF getPointerPosition(MotionEvent event, Integer index) {
        MotionEvent motionEvent = event;
        // The index is a pointer id, not a position. A null id, or an id that is absent from this
        // event, gives null.
        if (index == null) {
            return null;
        }
        index.intValue();
        int pointerIndex = motionEvent.findPointerIndex(index.intValue());
        if (pointerIndex < 0) {
            return null;
        }
        return new PointF(motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex));
    }

    public static final Object getValue(ValueHolder valueHolder, Callback callback) {
        Intrinsics.checkNotNullParameter(valueHolder, "<this>");
        Intrinsics.checkNotNullParameter(callback, "p");
        return valueHolder.get();
    }

    /**
     * Rounds up to the smallest size of the form 2^i - 12 for i from 4 to 31. For example, need 20
     * gives 20 (32 - 12) and need 21 gives 52 (64 - 12). Larger requests come back unchanged.
     */
    public static int idealByteArraySize(int need) {
        for (int i = 4; i < 32; i++) {
            int size = (1 << i) - 12;
            if (need <= size)
                return size;
        }
        return need;
    }

    public static final ScreenCoordinate rotatePoint(ScreenCoordinate point, float degrees) {
        Intrinsics.checkNotNullParameter(point, "<this>");
        float[] coords = {point.x, point.y};
        Matrix matrix = new Matrix();
        // setRotate turns the point about the origin (0, 0), not about any view centre.
        matrix.setRotate(degrees);
        matrix.mapPoints(coords);
        return new ScreenCoordinate(coords[0], coords[1]);
    }

    // Swaps the axes while scaling by the width-to-height ratio.
    public static final NormalizedScreenCoordinate aspectScale(NormalizedScreenCoordinate point, int w, int h) {
        // For example, w 200 and h 100 give aspect 2, so (0.4, 0.2) becomes (0.1, 0.8).
        float aspect = (float) w / h;
        return new NormalizedScreenCoordinate(point.y / aspect, point.x * aspect);
    }

    public static final ScreenCoordinate scalePoint(ScreenCoordinate point, float scale) {
        return new ScreenCoordinate(point.x * scale, point.y * scale);
    }

    /**
     * Each axis is divided by its extent and clamped to [-0.5, 0.5]. For example, x 300 with w 400
     * gives 0.75, which clamps to 0.5. toPixelPoint cannot undo that clamping.
     */
    public static final NormalizedScreenCoordinate normalizePoint(ScreenCoordinate point, int w, int h) {
        float x = MathUtils.clamp(point.x / w, -0.5F, 0.5F);
        float y = MathUtils.clamp(point.y / h, -0.5F, 0.5F);
        return new NormalizedScreenCoordinate(x, y);
    }

    public static final ScreenCoordinate toPixelPoint(NormalizedScreenCoordinate point, int w, int h) {
        Intrinsics.checkNotNullParameter(point, "<this>");
        return new ScreenCoordinate(point.x * w, point.y * h);
    }

    public static final ViewState selectState(ViewState state, long id) {
        // Only id 19500 takes the selected policy; every other id gets the unselected one.
        ViewPolicy policy = id == 19500L ? state.selectedPolicy() : state.unselectedPolicy();
        return new ViewState(policy);
    }
}
