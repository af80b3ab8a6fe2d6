/*
 * Worker thread for a scheduler host that drains tasks from a blocking queue. A thread must take a
 * permit from the host's threadPermits semaphore before running tasks, and terminate gives it
 * back, so the permits cap the number of live threads. When the queue stays empty through a wait
 * of up to 30 seconds, the thread exits. On exit it clears its slot as the host's worker or
 * network thread under threadLock, so the host can start a new one.
 */
package app.util2;

import java.util.Objects;
import java.util.concurrent.BlockingQueue;

public final class SchedulerThread extends Thread {

    public SchedulerThread(final SchedulerHost scheduler, final String name, final BlockingQueue blockingQueue) {
        super();
        this.stopped = false;
        this.scheduler = scheduler;
        Objects.requireNonNull((Object) blockingQueue, "null reference");
        this.lock = new Object();
        this.taskQueue = blockingQueue;
        this.setName(name);
    }

    /**
     * The stopped flag makes this idempotent: run's finally calls it again after an idle exit, but
     * the permit is released and the slot cleared only once.
     */
    public final void terminate() {
        synchronized (this.scheduler.threadLock) {
            if (!this.stopped) {
                this.scheduler.threadPermits.release();
                this.scheduler.threadLock.notifyAll();
                if (this == this.scheduler.workerThread) {
                    this.scheduler.workerThread = null;
                }
                else if (this == this.scheduler.networkThread) {
                    this.scheduler.networkThread = null;
                }
                else {
                    this.scheduler.app.logger().error.logMessage("Current scheduler thread is neither worker nor network");
                }
                this.stopped = true;
            }
        }
    }

    public final void logInterrupted(final InterruptedException ex) {
        this.scheduler.app.logger().warn.logObject(String.valueOf(this.getName()).concat(" was interrupted"), (Object) ex);
    }

    @Override
    public final void run() {
        var acquired = false;
        // Interruption while waiting for a permit is logged and the acquire is retried, so tasks
        // never run without a permit.
        while (!acquired) {
            try {
                this.scheduler.threadPermits.acquire();
                acquired = true;
            }
            catch (final InterruptedException ex) {
                this.logInterrupted(ex);
            }
        }
        try {
            final var myTid = android.os.Process.myTid();
            final var threadPriority = android.os.Process.getThreadPriority(myTid);
            while (true) {
                final var task = this.taskQueue.poll();
                if (task != null) {
                    // High-priority tasks run at the thread's starting priority; others run at
                    // priority 10, Android's background level.
                    android.os.Process.setThreadPriority(task.highPriority ? threadPriority : 10);
                    task.run();
                    continue;
                }
                synchronized (this.lock) {
                    // Checking the queue again under lock catches a task that arrived after poll
                    // returned null, before the thread waits.
                    if (this.taskQueue.peek() == null) {
                        try {
                            this.lock.wait(30000L);
                        }
                        catch (final InterruptedException ex2) {
                            this.logInterrupted(ex2);
                        }
                    }
                }
                synchronized (this.scheduler.threadLock) {
                    // The final emptiness check runs under threadLock, the same lock terminate
                    // takes, so the thread exits only if no task arrived during the wait.
                    if (this.taskQueue.peek() == null) {
                        if (this.scheduler.app.config.isEnabled(null, ConfigFlags.STOP_IDLE_THREADS)) {
                            this.terminate();
                        }
                        // Returning reaches the finally block, which calls terminate.
                        return;
                    }
                }
            }
        }
        finally {
            this.terminate();
        }
    }

    public final SchedulerHost scheduler;

    /**
     * Monitor used only for the idle wait, separate from the host's threadLock.
     */
    public final Object lock;
    public final BlockingQueue<Task<?>> taskQueue;
    public boolean stopped;
}
