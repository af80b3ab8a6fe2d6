/*
 * Static helpers for curve ids and names, a list-based hash and exception logging.
 */
package com.soltevio.io;

import android.util.Log;

import java.util.List;

import enums.EnumIndexer;

public final class CurveUtils {

    public static int[] getCurveIds() {
        // Ids 1 through 6, each of which getCurveName maps to its own name.
        return new int[]{1, 2, 3, 4, 5, 6};
    }

    public static int computeHash(List list, int integer0, int integer1) {
        // Example: list hash 10, integer0 2, integer1 3 gives (10+2)*3 = 36. Int overflow wraps.
        return (list.hashCode() + integer0) * integer1;
    }

    public static void logError(Exception ex, StringBuilder sb, String tag) {
        // Appends to the caller's builder, so any prefix already in sb comes before the message.
        sb.append(ex.getMessage());
        Log.e(tag , sb.toString());
        ex.printStackTrace();
    }

    public static String getCurveName(int cursor) {
        if (cursor == 1) {
            return "UNKNOWN_CURVE";
        } else if(cursor == 2) {
            return "NIST_P256";
        } else if(cursor == 3) {
            return "NIST_P384";
        } else if(cursor == 4) {
            return "NIST_P521";
        } else if(cursor == 5) {
            return "CURVE25519";
        } else if(cursor == 6) {
            return "UNRECOGNIZED";
        }
        // Any id outside 1..6, such as 0, returns the text "null", not a null reference.
        return "null";
    }

}
