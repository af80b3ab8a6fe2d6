/*
 * A factory whose get() switches on caseId to produce one of four bindings from a single delegate.
 * The bindings are a one-thread scheduled executor, a SetFactory around an ImpressionListener, an
 * AdCookieHandler, or an EventModule's listeners.
 */
package app.di4;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class MultiProvider implements Factory {
    // selects which binding get() produces
    public final int caseId;
    /**
     * Its type depends on caseId: a Provider for cases 0 to 2, and an EventModule for case 3.
     */
    public final Object delegate;

    public MultiProvider(Object delegate, int caseId) {
        this.caseId = caseId;
        this.delegate = delegate;
    }

    public static MultiProvider create(EventModule module) {
        return new MultiProvider(module, 3);
    }

    @Override
    public final Object get() {
        Object obj;
        switch (this.caseId) {
            case 0:
                // Each call creates a new pool, and the unconfigurable wrapper hides the
                // underlying pool type so callers cannot resize it.
                Object newScheduledThreadPool = Executors.newScheduledThreadPool(1, (ThreadFactory) ((Provider) delegate).get());
                newScheduledThreadPool = Executors.unconfigurableScheduledExecutorService((ScheduledExecutorService) newScheduledThreadPool);
                Objects.requireNonNull(newScheduledThreadPool, "Cannot return null from a non-@Nullable @Provides method");
                return newScheduledThreadPool;
            case 1:
                obj = ((Provider) delegate).get();
                obj = new SetFactory((ImpressionListener) obj, Transformer.DIRECT);
                return obj;
            case 2:
                obj = ((Provider) delegate).get();
                obj = new AdCookieHandler((Executor) obj);
                return obj;
            // Any caseId other than 0, 1 or 2 lands here, for example the 3 set by create(). A
            // null listeners field throws NullPointerException.
            default:
                Object set = ((EventModule) delegate).listeners;
                set = Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
                return set;
        }
    }
}
