/*
 * Null checks and small helpers whose exceptions have this class's own frames cut from their stack
 * traces by sanitizeStackTrace, so each trace starts at the calling code. Every throwing method
 * builds its exception, trims it, then throws it. The parameter checks first build their message
 * through makeNullParameterMessage, which reads the current thread's stack.
 */
package app.lifecycle;



import java.util.Arrays;



public class Intrinsics {

    public static boolean areEqual(Object first, Object second) {
        // Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
        // the first value's equals decides.
        return first == null ? second == null : first.equals(second);
    }


    public static void throwIllegalStateIfNull(Object value, String msg) {
        if (value == null) {
            IllegalStateException e = new IllegalStateException(msg + " must not be null");
            sanitizeStackTrace(e, Intrinsics.class.getName());
            throw e;
        }
    }

    public static void throwNpeIfNull(Object value) {
        if (value == null) {
            NullPointerException e = new NullPointerException();
            sanitizeStackTrace(e, Intrinsics.class.getName());
            throw e;
        }
    }

    public static void throwNpeIfNullWithMessage(Object value, String msg) {
        if (value == null) {
            NullPointerException e = new NullPointerException(msg + " must not be null");
            sanitizeStackTrace(e, Intrinsics.class.getName());
            throw e;
        }
    }

    /**
     * Throws a NullPointerException if the given value is null.
     */
    public static void checkParameterNotNull(Object value, String msg) {
        if (value == null) {
            NullPointerException e = new NullPointerException(makeNullParameterMessage(msg));
            sanitizeStackTrace(e, Intrinsics.class.getName());
            throw e;
        }
    }

    /**
     * Throws an IllegalArgumentException if the given value is null.
     */
    public static void checkParameterNotNullIae(Object value, String msg) {
        if (value == null) {
            IllegalArgumentException e = new IllegalArgumentException(makeNullParameterMessage(msg));
            sanitizeStackTrace(e, Intrinsics.class.getName());
            throw e;
        }
    }

    public static String makeNullParameterMessage(String msg) {
        // Index 4 is a fixed depth counted from getStackTrace itself through this method and the
        // check that called it, so adding or removing a wrapper frame shifts which method the
        // message names.
        StackTraceElement elem = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method " +
                elem.getClassName() + "." + elem.getMethodName() + ", parameter " + msg;
    }

    public static Throwable sanitizeStackTrace(Throwable throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;
        // Stays -1 when no frame belongs to classNameToDrop, so the copy below then keeps the
        // whole trace.
        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        // Drops every frame up to and including the last match; e.g. frames
        // [Intrinsics.throwNpeIfNull, A.run, Main.main] give lastIntrinsic 0 and keep [A.run,
        // Main.main].
        StackTraceElement[] newStackTrace = Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size);
        throwable.setStackTrace(newStackTrace);

        return throwable;
    }


    public static int compareInts(int int1, int int2) {
        // Compares without subtracting, so extreme values cannot overflow:
        // compareInts(Integer.MIN_VALUE, 1) returns -1, where MIN_VALUE - 1 would wrap to a
        // positive number.
        return int1 < int2 ? -1 : (int1 == int2 ? 0 : 1);
    }

    public static String stringPlus(String str1, Object obj) {
        // Java concatenation turns a null on either side into the text "null", so stringPlus("a",
        // null) gives "anull".
        return str1 + obj;
    }

    public static void throwNoWhenBranchMatched() {
        kotlin.NoWhenBranchMatchedException e = new kotlin.NoWhenBranchMatchedException();
        sanitizeStackTrace(e, Intrinsics.class.getName());
        throw e;
    }

    public static void throwUninitializedProperty(String name) {
        String message = "lateinit property " + name + " has not been initialized";
        kotlin.UninitializedPropertyAccessException e = new kotlin.UninitializedPropertyAccessException(message);
        sanitizeStackTrace(e, Intrinsics.class.getName());
        throw e;
    }

}
