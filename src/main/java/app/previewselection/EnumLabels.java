/*
 * Turns integer codes into label strings, lists the five status codes, and appends a float plus a
 * character to a builder.
 */
package app.previewselection;

import enums.EnumIndexer;

public final class EnumLabels {
    public static String scopeName(int i) {
        if (i == 1) {
            return "Single";
        }
        if (i == 2) {
            return "Factory";
        }
        throw null;
    }

    public static String statusName(int i) {
        if (i == 1) {
            return "ATTEMPT_MIGRATION";
        }
        if (i == 2) {
            return "NOT_GENERATED";
        }
        if (i == 3) {
            return "UNREGISTERED";
        }
        if (i == 4) {
            return "REGISTERED";
        }
        // Codes outside 1 to 5 yield the text "null", not a null reference.
        if (i != 5) {
            return "null";
        }
        return "REGISTER_ERROR";
    }

    public static int[] createIntArray() {
        return new int[]{1, 2, 3, 4, 5};
    }

    /**
     * Returns the whole builder contents: an empty builder with 1.5f and 'x' gives "1.5x".
     */
    public static String appendFloatChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }
}
