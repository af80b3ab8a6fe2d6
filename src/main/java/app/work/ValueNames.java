/*
 * Maps small integer codes to enum-style names and to format patterns, and joins three strings.
 * Unmatched codes give the text "null" from the name lookups. The pattern lookups instead throw a
 * NullPointerException, since throw null throws one.
 */
package app.work;

public final class ValueNames {
    public static String interpolatorName(int interpolatorOrdinal) {
        if (interpolatorOrdinal == 1) {
            return "EXPONENTIAL";
        } else if (interpolatorOrdinal == 2) {
            return "LINEAR";
        }
        // This is the four-letter string, not a null reference.
        return "null";
    }

    public static int[] createIntArray() {
        // Ordinals 1 to 3, one per value of the three-valued enum.
        return new int[]{1, 2, 3};
    }

    public static String directionName(int directionOrdinal) {
        if (directionOrdinal == 1) {
            return "INVARIANT";
        } else if (directionOrdinal == 2) {
            return "IN";
        } else if (directionOrdinal == 3) {
            return "OUT";
        }
        return "null";
    }

    public static String numberPattern(int formatFlags) {
        if (formatFlags == 1) {
            return "%d";
        } else if (formatFlags == 2) {
            return "%d";
        }
        throw null;
    }

    public static String minutePattern(int formatFlags) {
        if (formatFlags == 1) {
            // Code 1 pads to two digits, so 5 formats as 05; code 2 gives a plain 5.
            return "%02d";
        } else if (formatFlags == 2) {
            return "%d";
        }
        throw null;
    }

    public static String zeroPaddedPattern(int formatFlags) {
        if (formatFlags == 1) {
            return "%02d";
        } else if (formatFlags == 2) {
            return "%02d";
        } else {
            throw null;
        }
    }

    public static String joinStrings(int formatFlags, String leftPadding, String centerPadding, String rightPadding) {
        // formatFlags only sets the builder's starting capacity, so joinStrings(16, "a", "b", "c")
        // returns abc. A negative value throws NegativeArraySizeException.
        StringBuilder sb = new StringBuilder(formatFlags);
        sb.append(leftPadding);
        sb.append(centerPadding);
        sb.append(rightPadding);
        return sb.toString();
    }
}
