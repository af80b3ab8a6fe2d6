/*
 * Completion callback for a list submission on ObservableListAdapter. It first runs the caller's
 * optional runnable and clears the adapter's isSubmitting flag. It then passes the adapter's
 * current list to each queued listener and empties the queue. The listeners therefore see the list
 * after the submission has been applied, and each fires once.
 */
package app.ui.handlers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class PendingListUpdateRunnable implements Runnable {
    public final ObservableListAdapter owner;
    public final Runnable runnable;

    public PendingListUpdateRunnable(Runnable runnable, ObservableListAdapter observableListAdapter) {
        this.runnable = runnable;
        this.owner = observableListAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Runnable runnable = this.runnable;
        ObservableListAdapter observableListAdapter = this.owner;
        Intrinsics.checkNotNullParameter(observableListAdapter, "this$0");
        if (runnable != null) {
            runnable.run();
        }
        // The flag is cleared before the listeners run, so a listener that checks isSubmitting
        // sees false.
        observableListAdapter.isSubmitting = false;
        Iterator it = observableListAdapter.listeners.iterator();
        while (it.hasNext()) {
            Function1 function1 = (Function1) it.next();
            // The current list is fetched again for each listener rather than once, so each call
            // gets whatever the adapter holds at that moment.
            List list = observableListAdapter.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(list, "currentList");
            function1.invoke(list);
        }
        // Emptying the queue afterwards keeps the next submission from calling these listeners
        // again.
        observableListAdapter.listeners.clear();
    }
}
