/*
 * Loads a clearcut logger from a dynamite module and lets callers build events against it. Each
 * loading constructor either finishes with a created and initialized remote logger and loaded set
 * true, or catches module-load, remote and null-pointer failures and only logs them. Callers must
 * check loaded before using clearcutLogger, which can stay null. The context-only constructor
 * loads only when the clearcut flag is on, and the no-argument constructor never loads.
 */
package app.di4;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;

import logging.AdLog;
import wrapper.ObjectBinder;

public final class ClearcutLoader {
    /**
     * Becomes true only after the logger was both created and initialized without throwing.
     */
    public boolean loaded;
    public ClearcutLogger clearcutLogger;

    /**
     * Each event keeps a reference to this loader and the given payload, with null as its third
     * argument.
     */
    public final ClearcutEvent newEvent(byte[] bArr) {
        return new ClearcutEvent(this, bArr, null);
    }

    public ClearcutLoader(Context context, String uri) {
        FeatureFlags.initialize(context);
        try {
            ClearcutLogger logger;
            try {
                DynamiteModule module = DynamiteModule.d(context, DynamiteModule.i, "com.google.android.gms.ads.dynamite");
                logger = ClearcutLoggerStub.asInterface(module.c("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger"));
            } catch (Exception e) {
                throw new ModuleLoadException(e);
            }
            clearcutLogger = logger;
            // If this remote call throws, loaded stays false, but clearcutLogger already holds the
            // uninitialized logger.
            clearcutLogger.initializeWithLogSource(new ObjectBinder<>(context), uri, null);
            loaded = true;
        } catch (ModuleLoadException | RemoteException | NullPointerException e) {
            AdLog.log("Cannot dynamite load clearcut");
        }
    }

    public ClearcutLoader(Context context) {
        FeatureFlags.initialize(context);
        Flag<Boolean> flag = FeatureFlags.CLEARCUT_LOGGING;
        // The flag is read before the try, so a failure in this lookup is not caught by it.
        boolean booleanFlag = Experiments.instance.flagValues.get(flag);
        if (booleanFlag) {
            try {
                ClearcutLogger logger;
                try {
                    DynamiteModule module = DynamiteModule.d(context, DynamiteModule.i, "com.google.android.gms.ads.dynamite");
                    logger = ClearcutLoggerStub.asInterface(module.c("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger"));
                } catch (Exception e) {
                    throw new ModuleLoadException(e);
                }
                clearcutLogger = logger;
                clearcutLogger.initialize(new ObjectBinder<>(context), "");
                loaded = true;
            } catch (ModuleLoadException | RemoteException | NullPointerException e) {
                AdLog.log("Cannot dynamite load clearcut");
            }
        }
    }

    /**
     * Leaves loaded false and clearcutLogger null.
     */
    public ClearcutLoader() {}
}
