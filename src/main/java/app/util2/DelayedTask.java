/*
 * Base for work that runs once after a delay on the main-thread looper. Each instance wraps itself
 * in a runnable when constructed. schedule replaces any pending post and stamps lastScheduledTime,
 * cancel clears both, and every instance shares one lazily created static handler.
 */
package app.util2;

import android.os.Handler;

import java.util.Objects;

import app.di4.SwitchingRunnable;

import zj.LooperHandler;

public abstract class DelayedTask {
    public DelayedTask(RuntimeHost host) {
        Objects.requireNonNull(host, "null reference");
        this.host = host;
        SwitchingRunnable task = new SwitchingRunnable(this, host, 2);
        this.runnable = task;
    }

    public abstract void execute();

    public final void schedule(long delayMillis) {
        // Cancelling first means a new schedule always replaces a pending one; a negative delay
        // only cancels.
        this.cancel();
        if (delayMillis >= 0L) {
            long time = this.host.getClock().elapsedRealtime();
            this.lastScheduledTime = time;
            // postDelayed returns false when the message could not be queued; the failure is then
            // logged and lastScheduledTime stays set.
            if (this.getHandler().postDelayed(this.runnable, delayMillis)) {
                return;
            }
            EventLogger logger = this.host.getLogger();
            logger.error.log("Failed to schedule delayed post. time", delayMillis);
        }
    }

    public final void cancel() {
        this.lastScheduledTime = 0L;
        this.getHandler().removeCallbacks(this.runnable);
    }

    public final Handler getHandler() {
        if (handler != null) {
            return handler;
        }
        // Double-checked locking on the class: the volatile static lets later callers skip the
        // lock once the handler exists.
        synchronized (DelayedTask.class) {
            if (handler == null) {
                handler = new LooperHandler(this.host.getContext().getMainLooper());
            }
            return handler;
        }
    }

    public static volatile Handler handler;
    public final RuntimeHost host;
    public volatile long lastScheduledTime;
    public final Runnable runnable;
}
