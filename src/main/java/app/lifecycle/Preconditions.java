/*
 * Treats an int value of zero as null: checkNotNull(0, "id") throws a NullPointerException with
 * the message "id must not be null".
 */
package app.lifecycle;

/**
 * 检查是否为null
 */

public final class Preconditions {

    public static void checkNotNull(int value, String msg) {
        if (value == 0) {
            NullPointerException e = new NullPointerException(msg + " must not be null");
            Intrinsics.sanitizeStackTrace(e, Intrinsics.class.getName());
            throw e;
        }
    }
}
