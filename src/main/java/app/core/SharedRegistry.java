/*
 * Implements four callback interfaces in one final class, so one type can be passed wherever a
 * component factory, helper supplier, result listener or HTTP factory is needed. Three static
 * instances are created, and each exposes every method.
 */
package app.core;

import com.google.firebase.datatransport.TransportRegistrar;

import util.ConfigFlags;
import app.util2.Flag;
import app.util2.HelperContract;

import components.Container;
import components.Registrar;

import tracking.Tracker;

import app.di4.ResultListener;

import http.Context;
import http.Factory;
import http.Request;
import http.Response;

import settings.Settings;

public final class SharedRegistry implements Registrar, HelperContract, ResultListener, Factory {

    public static final SharedRegistry INSTANCE = new SharedRegistry();
    public static final HelperContract HELPER = new SharedRegistry();
    public static final ResultListener RESULT_LISTENER = new SharedRegistry();

    @Override
    public Object create(Container container) {
        // Passes the container straight to the transport registrar's component lambda and returns
        // whatever it builds.
        return TransportRegistrar._lambda$getComponents$0(container);
    }

    // Never produces a response.
    @Override
    public Response respond(Request request, Context context) {
        return null;
    }

    /**
     * Casts to Tracker.Handle, so any other value type throws ClassCastException.
     */
    @Override
    public void onResult(Object value) {
        ((Tracker.Handle) value).close();
    }

    @Override
    public Object supply() {
        Flag<Long> flag = ConfigFlags.longFlag;
        // Reads the current value from the settings singleton on each call.
        return Settings.instance.current().value();
    }
}
