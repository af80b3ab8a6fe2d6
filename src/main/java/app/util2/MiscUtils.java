/*
 * Static helpers for sizing and searching sorted primitive arrays, comparing objects that may be
 * null, and doing geometry on touch points and screen coordinates. The array-size helpers round a
 * request up to a bucket derived from powers of two, and the two binarySearch overloads share one
 * algorithm. Each coordinate helper returns a new object.
 */
package app.util2;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;


import app.editor.model.NormalizedScreenCoordinate;
import app.editor.model.ScreenCoordinate;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.math.MathUtils;

public class MiscUtils {

    /**
     * Shared zero-length arrays that can be used wherever an empty array is needed, without
     * allocating one.
     */
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final int[] EMPTY_INTS = new int[0];

    public static int idealIntArraySize(int need) {
        // Works in bytes: a need of 3 ints is 12 bytes, which rounds to 20, giving 5 ints.
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }

    /**
     * Expects the first size slots sorted ascending and returns the index of value, or the
     * negative complement of its insertion point; for [1,3,5] searching 4 gives lo=2 and returns
     * -3.
     */
    public static int binarySearch(int[] array, int size, int value) {
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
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
        return ~lo;
    }

    public static float distance(PointF point, PointF second) {
        Intrinsics.checkNotNullParameter(point, "<this>");
        Intrinsics.checkNotNullParameter(second, "second");
        PointF first = point;
        float distance = (float) java.lang.Math.pow(second.x - first.x, 2);
        float y = distance;
        float distance2 = y + (float) java.lang.Math.pow(second.y - first.y, 2);
        float f = distance2;
        // A zero sum returns early without calling sqrt, and a NaN result, as from NaN
        // coordinates, is reported as 0.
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
        // True when both are null or are the same reference; otherwise the result comes from
        // equals on the first argument.
        return first == second || first != null && first.equals(second);
    }

    public static final PointF getPointerPosition(MotionEvent event, Integer index) {
        MotionEvent motionEvent = event;
        if (index == null) {
            return null;
        }
        index.intValue();
        int pointerIndex = motionEvent.findPointerIndex(index.intValue());
        // findPointerIndex returns a negative value when the pointer id is not in this event.
        if (pointerIndex < 0) {
            return null;
        }
        return new PointF(motionEvent.getX(pointerIndex), motionEvent.getY(pointerIndex));
    }

    public static int idealByteArraySize(int need) {
        // Candidate sizes are 2^i minus 12 for i from 4 to 31, that is 4, 20, 52 and so on; a need
        // above the largest is returned unchanged.
        for (int i = 4; i < 32; i++) {
            int size = (1 << i) - 12;
            if (need <= size)
                return size;
        }
        return need;
    }

    public static final ScreenCoordinate rotatePoint(ScreenCoordinate point, float degrees) {
        Intrinsics.checkNotNullParameter(point, "<this>");
        float[] coords = {point.getX(), point.getY()};
        Matrix matrix = new Matrix();
        // setRotate turns about the origin, so the point rotates around (0,0).
        matrix.setRotate(degrees);
        matrix.mapPoints(coords);
        return new ScreenCoordinate(coords[0], coords[1]);
    }

    // Swaps the axes while scaling by the width-to-height ratio.
    public static final NormalizedScreenCoordinate aspectScale(NormalizedScreenCoordinate point, int w, int h) {
        float aspect = (float) w / h;
        return new NormalizedScreenCoordinate(point.getY() / aspect, point.getX() * aspect);
    }

    public static final ScreenCoordinate scalePoint(ScreenCoordinate point, float scale) {
        return new ScreenCoordinate(point.getX() * scale, point.getY() * scale);
    }

    public static final NormalizedScreenCoordinate normalizePoint(ScreenCoordinate point, int w, int h) {
        // Each axis is divided by its dimension and clamped to [-0.5, 0.5], so x=300 with w=400
        // becomes 0.5.
        float x = MathUtils.clamp(point.getX() / w, -0.5F, 0.5F);
        float y = MathUtils.clamp(point.getY() / h, -0.5F, 0.5F);
        return new NormalizedScreenCoordinate(x, y);
    }

    public static final ScreenCoordinate toPixelPoint(NormalizedScreenCoordinate point, int w, int h) {
        Intrinsics.checkNotNullParameter(point, "<this>");
        return new ScreenCoordinate(point.getX() * w, point.getY() * h);
    }

}
