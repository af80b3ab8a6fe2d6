/*
 * Static helpers for drawing and display. They map points and lines through a Matrix into
 * coordinates with y negated, adjust and blend color alpha, and read theme color attributes. They
 * also test record states and cut long text down to the part around a position.
 */
package app.util;


import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.View;







import androidx.core.graphics.ColorUtils;

import kotlin.jvm.internal.Intrinsics;











import com.google.android.material.resources.MaterialAttributes;

import app.toolbar.RecordState;



public class ModuleHelpers {

    public final static int[] defaultFlags = new int[]{1};

    /**
     * Maps both end points through the matrix and returns the line between them with the y axis flipped.
     */
    public static final Path mapLine(Matrix matrix, float x1, float y1, float x2, float y2) {
        float[] start = {x1, y1};
        matrix.mapPoints(start);
        float[] end = {x2, y2};
        matrix.mapPoints(end);
        Path path = new Path();
        // Negating y puts the mapped points in a y-up frame, so a point mapped to (10, 20) is
        // drawn at (10, -20).
        path.moveTo(start[0], -start[1]);
        path.lineTo(end[0], -end[1]);
        return path;
    }

    public static final Point mapPoint(Matrix matrix, float x, float y) {
        float[] pointF = new float[]{x, y};
        matrix.mapPoints(pointF);
        // Coordinates are truncated toward zero before y is negated, so a mapped y of 2.7 becomes
        // -2.
        return new Point((int) pointF[0], -((int) pointF[1]));
    }

    public static int compositeARGBWithAlpha(int i, int i2) {
        // Scales the color's own alpha by i2 out of 255; alpha 200 with i2 of 128 gives 25600 /
        // 255 = 100.
        return ColorUtils.setAlphaComponent(i, (Color.alpha(i) * i2) / 255);
    }

    public static int getColorOrDefault(Context context, int i, int i2) {
        TypedValue value = MaterialAttributes.resolve(context, i);
        // Falls back to i2 when the attribute cannot be resolved from the theme.
        return value != null ? value.data : i2;
    }

    public static int getColor(View view, int i) {
        return MaterialAttributes.resolveOrThrow(view.getContext(), i, view.getClass().getCanonicalName());
    }

    public static final boolean isRetryable(RecordState state) {
        return state instanceof RecordState.CountDown || (state instanceof RecordState.Started);
    }

    public static int layer(int i, int i2, float alpha) {
        // The alpha of i2 is scaled by alpha and rounded, and the result is drawn over i; alpha
        // 255 at 0.5 gives 128.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(i2, Math.round(Color.alpha(i2) * alpha)), i);
    }

    /**
     * Shortens long input to its last 60 characters, or to about 30 characters on each side of the offset.
     */
    public static final String abbreviateInput(String input, int offset) {
        if (input.length() < 200) {
            return input;
        }

        String dots = ".....";
        // With no offset only the tail is kept, so a 250-character input keeps characters 190
        // onward behind the dots.
        if (offset == -1) {
            int endIndex = input.length();
            int startIndex = endIndex - 60;
            if (startIndex <= 0) {
                return input;
            }
            String substring = input.substring(startIndex);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
            return Intrinsics.stringPlus(".....", substring);
        }
        // This makes a 60-character window centred on the offset. With length 250 and offset 100
        // it spans 70 to 130, with dots on both sides. Offset 10 starts at 0 with no leading dots,
        // and offset 240 is clipped at the end with no trailing dots.
        int windowStart = offset - 30;
        int windowEnd = offset + 30;
        String head = windowStart <= 0 ? "" : ".....";
        String tail = windowEnd >= input.length() ? "" : dots;
        StringBuilder sb = new StringBuilder().append(head);

        int startIndex = windowStart < 0 ? 0 : windowStart;

        int endIndex = windowEnd;
        int lastIndex = input.length();
        if (endIndex > lastIndex) {
            endIndex = lastIndex;
        }
        String substring = input.substring(startIndex, endIndex);

        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        return sb.append(substring).append(tail).toString();
    }
}

