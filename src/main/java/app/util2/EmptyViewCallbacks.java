/*
 * View attach and detach listener whose callbacks do nothing. It also forwards dispatched objects
 * to their handle method and supplies a flag value narrowed to int. Several shared static
 * instances are built in the static block.
 */
package app.util2;

import android.view.View;

import app.di4.DispatchTarget;
import app.di4.ResultListener;
import app.di4.TaskScheduler;

import flags.FlagsProvider;

import viewcompat.ViewAttachCallbacks;

public class EmptyViewCallbacks implements ResultListener, ValueSupplier, ViewAttachCallbacks {

    @Override
    public void onViewAttached(final View view) {
    }

    @Override
    public void onViewDetached(final View view) {
    }

    /**
     * The dispatched object must be a DispatchTarget, or the cast throws ClassCastException.
     */
    @Override
    public void onDispatch(final Object o) {
        ((DispatchTarget) o).handle();
    }

    @Override
    public Object getValue() {
        // touches ConfigFlags so its flags are initialized
        final ConfigFlag<Long> flag = ConfigFlags.BASE_FLAG;
        // Casting the long to int keeps only its low 32 bits, so values outside the int range wrap
        // around.
        return (int) FlagsProvider.INSTANCE.get().longValue();
    }

    public static final ValueSupplier INSTANCE;
    public static final int[] SEQUENCE;
    public static final ResultListener NO_OP;
    public static final TaskScheduler SCHEDULER;

    static {
        // INSTANCE and NO_OP are two separate objects of this class.
        INSTANCE = new EmptyViewCallbacks();
        SEQUENCE = new int[] { 1, 2, 3, 4, 5, 6 };
        NO_OP = new EmptyViewCallbacks();
        SCHEDULER = new TaskScheduler(3);
    }
}
