/*
 * Builds one of three objects from the providers it holds, chosen by id: a runtime for id 0, an
 * event store for id 1, or an event processor set for any other id. The second constructor fixes
 * id 2 for the set case. The first constructor takes any id, and its third argument is later cast
 * to Provider2.
 */
package app.di4;

import android.content.Context;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ModuleProvider implements Provider {
    public final int id;
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;
    public final Object thirdProvider;

    public ModuleProvider(Provider2 apkProvider, Provider2 assetProvider, Provider2 aaProvider, int i) {
        this.id = i;
        this.firstProvider = apkProvider;
        this.secondProvider = assetProvider;
        this.thirdProvider = aaProvider;
    }

    public ModuleProvider(SetModule setModule, Provider2 processorProvider, Provider2 lpProvider) {
        this.id = 2;
        this.thirdProvider = setModule;
        this.firstProvider = processorProvider;
        this.secondProvider = lpProvider;
    }

    @Override
    public final Object get() {
        int i = this.id;
        if (i == 0) {
            return RuntimeFactory.create((Context) this.firstProvider.get(), (EventConfig) this.secondProvider.get(), (AdCache) ((Provider2) this.thirdProvider).get());
        }
        // Any id other than 0 and 1 lands here, including 2 from the second constructor.
        if (i != 1) {
            EventProcessor eventProcessor = (EventProcessor) this.firstProvider.get();
            Executor executor = (Executor) this.secondProvider.get();
            Set set = SetModule.createSet(eventProcessor, executor);
            Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
            return set;
        }
        // Both providers are wrapped, but only the branch taken below calls get on its wrapper, so
        // the other store is never requested.
        AsProvider lazyFirst = DoubleCheck.lazy(this.firstProvider);
        AsProvider lazySecond = DoubleCheck.lazy(this.secondProvider);
        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) ((Provider2) this.thirdProvider).get();
        EventStore2 store;
        // When the experiment flag is on, a SchedulingStore wraps the first store together with
        // the executor; otherwise the second store is returned as is.
        if (Experiments.instance.flags.get(MusicState.scheduledStoreFlag).booleanValue()) {
            store = new SchedulingStore((EventStore2) lazyFirst.get(), scheduledExecutorService);
        } else {
            store = (EventStore2) lazySecond.get();
        }
        // A null store throws NullPointerException with this message instead of being returned.
        Objects.requireNonNull(store, "Cannot return null from a non-@Nullable @Provides method");
        return store;
    }
}
