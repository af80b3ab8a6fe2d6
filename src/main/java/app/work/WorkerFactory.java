/*
 * Creates a worker by reflection from a class name. When the class cannot be loaded or
 * constructed, it logs an error and returns null. A worker that was already used is refused with
 * an exception.
 */
package app.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * A Factory for {@link ListenableWorker}s.
 */
public abstract class WorkerFactory {
    public static final String TAG = WorkLogger.tagWithPrefix("WorkerFactory");

    public final ListenableWorker createWorker2(Context context, String className, WorkerParameters workerParameters) {
        ListenableWorker worker = null;

        Class workerClass;
        try {
            // asSubclass throws ClassCastException for classes that are not ListenableWorker
            // subtypes; it is caught and logged like a missing class.
            workerClass = Class.forName(className).asSubclass(ListenableWorker.class);
        } catch (Throwable e) {
            WorkLogger.get().error(TAG, "Invalid class: " + className, e);
            workerClass = null;
        }

        if (workerClass != null) {
            try {
                // The class needs a constructor taking exactly Context and WorkerParameters. Any
                // exception from the lookup or the constructor is logged and null is returned.
                worker = (ListenableWorker) workerClass
                        .getDeclaredConstructor(Context.class, WorkerParameters.class)
                        .newInstance(context, workerParameters);
            } catch (Throwable e) {
                WorkLogger.get().error(TAG, "Could not instantiate " + className, e);
            }
        }

        if (worker != null && worker.isUsed()) {
            String message = String.format("WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.", this.getClass().getName(), className);
            throw new IllegalStateException(message);
        } else {
            return worker;
        }
    }
}
