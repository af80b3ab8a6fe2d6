package app.lifecycle;

import android.app.Activity;

import config.ConfigFlags;
import app.util2.Flag;
import app.util2.HelperContract;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;

import callbacks.CompletionListener;
import callbacks.ErrorListener;
import app.di4.ReleasableResource;
import app.di4.ResultListener;

import flags.FlagsProvider;

/**
 * No-op implementation of several listener interfaces, plus static helpers that throw with stack
 * frames trimmed.
 */
public class Intrinsics implements ActivityListener,
        CompletionListener, ErrorListener, HelperContract, ResultListener {

    @Override
    public void onActivityReady(Activity activity) {

    }

    /**
     * The two constants are distinct instances whose callbacks do nothing.
     */
    public static final HelperContract NO_OP_LISTENER = new Intrinsics();
    public static final ResultListener NO_OP_RUNNABLE = new Intrinsics();

    @Override
    public void run() {
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal, otherwise first.equals(second) decides.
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
        // The fixed depth 4 picks one frame of the current call chain. Adding or removing a
        // wrapper names the wrong method, and a shallower stack throws
        // ArrayIndexOutOfBoundsException.
        StackTraceElement elem = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method " +
                elem.getClassName() + "." + elem.getMethodName() + ", parameter " + msg;
    }

    public static Throwable sanitizeStackTrace(Throwable throwable, String classNameToDrop) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;
        int lastIntrinsic = -1;
        // Finds the last frame of classNameToDrop, so [Intrinsics, Intrinsics, Caller, Main]
        // becomes [Caller, Main]. With no match the index stays -1 and the whole trace is kept.
        for (int i = 0; i < size; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        StackTraceElement[] newStackTrace = Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size);
        throwable.setStackTrace(newStackTrace);

        return throwable;
    }


    public static int compareInts(int int1, int int2) {
        // Compares instead of subtracting, so MIN_VALUE against 1 still gives -1 rather than
        // overflowing.
        return int1 < int2 ? -1 : (int1 == int2 ? 0 : 1);
    }

    public static String stringPlus(String str1, Object obj) {
        // A null obj is appended as the text "null".
        return str1 + obj;
    }

    /**
     * Returns the receiver relative to packageName. An equal name gives zp.c_2.c, and when
     * packageName.d() is true the receiver is returned unchanged.
     */
    public static final zp.c_2 stripPackagePrefix(zp.c_2 $this$stripPackagePrefix, zp.c_2 packageName) {
        checkParameterNotNull($this$stripPackagePrefix, "<this>");
        boolean isInPackage;
        if (!areEqual($this$stripPackagePrefix, packageName) && !packageName.d()) {
            String asString = $this$stripPackagePrefix.b();
            throwNpeIfNullWithMessage(asString, "this.asString()");
            String packageString = packageName.b();
            throwNpeIfNullWithMessage(packageString, "packageName.asString()");
            // The '.' check rejects names that only share leading characters: "a.bc" under "a.b"
            // fails because index 3 is 'c'.
            isInPackage = ar.j_2.j0(asString, packageString, false, 2) && asString.charAt(packageString.length()) == '.';
        } else {
            isInPackage = true;
        }
        if (isInPackage && !packageName.d()) {
            if (areEqual($this$stripPackagePrefix, packageName)) {
                $this$stripPackagePrefix = zp.c_2.c;
                throwNpeIfNullWithMessage($this$stripPackagePrefix, "ROOT");
            } else {
                Object root = zp.c_2.c;
                String asString = $this$stripPackagePrefix.b();
                throwNpeIfNullWithMessage(asString, "asString()");
                // The +1 skips the separating dot: "a.b.C" under "a.b" yields "C".
                String substring = asString.substring(packageName.b().length() + 1);
                throwNpeIfNullWithMessage(substring, "(this as java.lang.String).substring(startIndex)");
                $this$stripPackagePrefix = new zp.c_2(substring);
            }
        }
        return $this$stripPackagePrefix;
    }

    public static void throwNoWhenBranchMatched() {
        zn.c_2 e = new zn.c_2();
        sanitizeStackTrace(e, Intrinsics.class.getName());
        throw e;
    }

    public static void throwUninitializedProperty(String name) {
        String message = "lateinit property " + name + " has not been initialized";
        zn.o e = new zn.o(message);
        sanitizeStackTrace(e, Intrinsics.class.getName());
        throw e;
    }

    @Override
    public Object getCurrentSnapshot() {
        Flag<Long> flag = ConfigFlags.snapshotFlag;
        return FlagsProvider.INSTANCE.get().snapshot();
    }

    @Override
    public Object getMessageDigest(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider lets MessageDigest pick the first provider that supports the algorithm.
        return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
    }

    @Override
    public void releaseResource(Object resource) {
        // Any resource that is not a ReleasableResource throws ClassCastException.
        ReleasableResource releasable = (ReleasableResource)resource;
        releasable.release();
    }

}
