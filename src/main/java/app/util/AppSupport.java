/*
 * Serves several single-method callback interfaces from one stateless class. It counts a setting,
 * turns event-store cursor rows into transport contexts, reports which package installed an app,
 * and forwards a result to an ad event target. A static factory also builds a preferences
 * DataStore delegate, and mask bits can swap its migrations or scope for defaults. No state is
 * kept between calls, so the static instances below behave alike.
 */
package app.util;

import ads.AdCallbackRegistry;
import ads.AdEventTarget;
import app.di4.ResultListener;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;

import com.google.firebase.FirebaseCommonRegistrar;

import config.ConfigFlags;
import app.util2.Flag;
import app.util2.HelperContract;

import coroutines.CoroutineScope;
import coroutines.Dispatchers;

import datastore.ContextCheckLambda;
import datastore.DataStoreSingletonDelegate;

import delegates.DataStoreDefinition;

import encoding.Encoding;

import functions.Function1;

import app.lifecycle.Intrinsics;

import java.util.ArrayList;

import measurement.SettingsSupplier;

import persistence.EventStore;

import platforminfo.LibraryVersionComponent;

import priority.PriorityMapping;

import runtime.TransportContext;
import runtime.TransportContextImpl;

import scope.ScopeFactory;

public final class AppSupport implements LibraryVersionComponent.VersionExtractor, EventStore.Function, HelperContract, ResultListener {
    /**
     * The class has no instance fields, so these instances are interchangeable; the declared types
     * only fix which callback a caller sees.
     */
    public static final AppSupport defaultInstance = new AppSupport();
    public static final AppSupport secondaryInstance = new AppSupport();
    public static final HelperContract contractInstance = new AppSupport();
    public static final ResultListener listenerInstance = new AppSupport();
    public static final AdCallbackRegistry adCallbacks = new AdCallbackRegistry();

    public static DataStoreDefinition preferencesDataStore(String name, Function1 produceMigrations, CoroutineScope scope, int mask) {
        CoroutineScope defaultScope = scope;
        Function1 migrations;
        // Bit 4 selects ContextCheckLambda.INSTANCE as migrations, and bit 8 builds a scope on
        // Dispatchers.IO. Without a bit the passed value is used, and the not-null checks below
        // reject a null value.
        if ((mask & 4) != 0) {
            migrations = ContextCheckLambda.INSTANCE;
        } else {
            migrations = produceMigrations;
        }
        if ((mask & 8) != 0) {
            Dispatchers dispatchers = Dispatchers.INSTANCE;
            defaultScope = ScopeFactory.create(null, 1, Dispatchers.IO);
        }
        // These checks run after the defaults are applied, so with a mask of 12 both arguments may
        // be null.
        Intrinsics.checkNotNullParameter(migrations, "produceMigrations");
        Intrinsics.checkNotNullParameter(defaultScope, "scope");
        return new DataStoreSingletonDelegate(name, migrations, defaultScope);
    }

    @Override
    public Object get() {
        Flag<Long> versionCode = ConfigFlags.versionCode;
        // The count is cast to int, so callers of get receive a boxed Integer.
        return (int) SettingsSupplier.INSTANCE.get().countSetting();
    }

    /**
     * Reads the transport contexts from the cursor, decoding the Base64 extras column when present.
     */
    @Override
    public Object apply(Object p) {
        Cursor cursor = (Cursor) p;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        ArrayList list = new ArrayList<>();
        // Columns 1, 2 and 3 hold the backend name, priority code and extras, and column 0 is not
        // read. An empty cursor yields an empty list, and the cursor is not closed here.
        while (cursor.moveToNext()) {
            TransportContext.Builder builder = TransportContext.builder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
            String extras = cursor.getString(3);
            byte[] extrasBytes = extras == null ? null : Base64.decode(extras, 0);
            // The cast relies on builder returning the implementation builder, so the extras field
            // can be assigned directly.
            TransportContextImpl.Builder contextBuilder = (TransportContextImpl.Builder) builder;
            contextBuilder.extras = extrasBytes;
            list.add(contextBuilder.build());
        }
        return list;
    }

    @Override
    public String extract(Object p) {
        String s = ((Context)p).getPackageManager().getInstallerPackageName(((Context)p).getPackageName());
        // When the package manager has no installer on record it returns null, and that case
        // becomes an empty string.
        return s != null ? FirebaseCommonRegistrar.safeValue(s) : "";
    }

    @Override
    public void onResult(Object itemContext) {
        ((AdEventTarget) itemContext).onSecondaryEvent();
    }
}
