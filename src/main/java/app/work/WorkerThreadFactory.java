/*
 * Names worker threads with a counter that starts at 1. For example, threads are named WM.task-1
 * then WM.task-2 when daemon is true, and androidx.work-1 otherwise.
 */
package app.work;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkerThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final AtomicInteger threadCount;

    public WorkerThreadFactory(androidx.work.a_2 config, boolean daemon) {
        this.daemon = daemon;
        this.threadCount = new AtomicInteger(0);
    }

    public Thread newThread(Runnable r) {
        String prefix;
        // The flag chooses only the name prefix.
        if (this.daemon) {
            prefix = "WM.task-";
        } else {
            prefix = "androidx.work-";
        }

        return new Thread(r, prefix + this.threadCount.incrementAndGet());
    }
}
