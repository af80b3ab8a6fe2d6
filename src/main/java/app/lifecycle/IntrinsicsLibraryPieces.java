/*
 * Implements several listener and helper interfaces with empty or one-call bodies, and shares one
 * instance of itself as NO_OP_LISTENER and another as NO_OP_RUNNABLE. The static
 * stripPackagePrefix rewrites a name relative to a package name. getCurrentSnapshot returns the
 * snapshot from FlagsProvider, getMessageDigest chooses between the default and a given provider,
 * and releaseResource hands the object to release.
 */
package app.lifecycle;

import static app.lifecycle.Intrinsics.*;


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
 * The listener pieces of Intrinsics that nothing in the build calls; their interfaces are declared nowhere.
 */
public class IntrinsicsLibraryPieces implements ActivityListener,
        CompletionListener, ErrorListener, HelperContract, ResultListener {

    @Override
    public void onActivityReady(Activity activity) {

    }

    /**
     * The class has no instance fields, so each of these instances can serve for any of its
     * interfaces.
     */
    public static final HelperContract NO_OP_LISTENER = new IntrinsicsLibraryPieces();
    public static final ResultListener NO_OP_RUNNABLE = new IntrinsicsLibraryPieces();

    @Override
    public void run() {
    }

    public static final zp.c_2 stripPackagePrefix(zp.c_2 $this$stripPackagePrefix, zp.c_2 packageName) {
        checkParameterNotNull($this$stripPackagePrefix, "<this>");
        boolean isInPackage;
        // When the receiver equals packageName, or packageName.d() is true, the text test is
        // skipped and isInPackage is set to true.
        if (!areEqual($this$stripPackagePrefix, packageName) && !packageName.d()) {
            String asString = $this$stripPackagePrefix.b();
            throwNpeIfNullWithMessage(asString, "this.asString()");
            String packageString = packageName.b();
            throwNpeIfNullWithMessage(packageString, "packageName.asString()");
            // Besides the j0 test, the character at index packageString.length() must be '.'. For
            // package "a.b", the name "a.b.C" has '.' at index 3.
            isInPackage = ar.j_2.j0(asString, packageString, false, 2) && asString.charAt(packageString.length()) == '.';
        } else {
            isInPackage = true;
        }
        // When packageName.d() is true, the receiver is returned unchanged.
        if (isInPackage && !packageName.d()) {
            if (areEqual($this$stripPackagePrefix, packageName)) {
                $this$stripPackagePrefix = zp.c_2.c;
                throwNpeIfNullWithMessage($this$stripPackagePrefix, "ROOT");
            } else {
                Object root = zp.c_2.c;
                String asString = $this$stripPackagePrefix.b();
                throwNpeIfNullWithMessage(asString, "asString()");
                // Drops the package text and its dot: with package "a.b" and name "a.b.C",
                // substring(4) gives "C".
                String substring = asString.substring(packageName.b().length() + 1);
                throwNpeIfNullWithMessage(substring, "(this as java.lang.String).substring(startIndex)");
                $this$stripPackagePrefix = new zp.c_2(substring);
            }
        }
        return $this$stripPackagePrefix;
    }

    @Override
    public Object getCurrentSnapshot() {
        Flag<Long> flag = ConfigFlags.snapshotFlag;
        return FlagsProvider.INSTANCE.get().snapshot();
    }

    @Override
    public Object getMessageDigest(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider uses the default lookup. Either call throws NoSuchAlgorithmException for
        // an unknown algorithm.
        return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
    }

    @Override
    public void releaseResource(Object resource) {
        // The cast throws ClassCastException for an object that is not a ReleasableResource.
        ReleasableResource releasable = (ReleasableResource)resource;
        releasable.release();
    }

}
