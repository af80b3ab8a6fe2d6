/*
 * Schedules one request: enqueue wraps it in a WorkChain. Unless the chain reports it is already
 * enqueued, an EnqueueTask runs it on the background executor.
 */
package app.work;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.work.executor.WorkTaskExecutor;
import app.work.impl.DefaultWorkManager;
import app.work.impl.WorkChain;
import app.work.utils.EnqueueTask;

import java.util.Collections;
import java.util.List;

/**
 * Entry point for scheduling work.
 */
@SuppressLint({"AddedAbstractMethod"})
public abstract class WorkManager {

    public WorkOperation enqueue(WorkRequest request) {
        List list = Collections.singletonList(request);
        // The cast means this must be a DefaultWorkManager; any other subclass throws
        // ClassCastException here.
        DefaultWorkManager workManager = (DefaultWorkManager) this;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        WorkChain chain = new WorkChain(workManager, list);
        if (!chain.enqueued) {
            EnqueueTask task = new EnqueueTask(chain);
            ((WorkTaskExecutor) workManager.taskExecutor).backgroundExecutor.execute(task);
            chain.operation = task.operation;
        } else {
            // An already enqueued chain is only logged, and whatever operation the chain holds is
            // returned.
            WorkLogger.get().warning(WorkChain.TAG, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", chain.workIds)));
        }
        return chain.operation;
    }
}
