/*
 * Assembles the provider graph for event transport from a context, a backend name and providers
 * taken from the app component. Each provider is built from earlier ones, so constructor order
 * matters: the event store and clock come before the runtime, which comes before the worker and
 * the uploader. Most providers are wrapped in DoubleCheck once, and the wrap is skipped when the
 * object already is one. The context and backend name come from InstanceFactory, and the transport
 * factory stays unwrapped.
 */
package app.di4;

import android.content.Context;

import java.util.Objects;

import app.common.MiscUtils;
import timesource.TimeSourceModule;
import timing.ClockModule;

public final class TransportComponent {
    public Provider2<Context> contextProvider;
    public Provider2<RequestDispatcher<Event, EventResponse>> transportFactory;
    public Provider2<EventStore> eventStore;
    public Provider2<WallClock> clock;
    public Provider2<WorkScheduler> workScheduler;
    public Provider2<Scheduler> schedulerProvider;
    public Provider2<String> backendName;
    public Provider2<Uploader> uploader;

    public TransportComponent(AppComponentImpl appComponentImpl, Context context, String backendName, MiscUtils utils) {
        // A null context fails here with this message, before any provider is built.
        Objects.requireNonNull(context, "instance cannot be null");
        InstanceFactory contextFactory = new InstanceFactory<>(context);
        this.contextProvider = contextFactory;
        Provider2<EventConfig> apkInstaller = appComponentImpl.prefsProvider;
        Provider2<AdCache> adCache = appComponentImpl.keyStoreProvider;
        StreamHandler streamHandler = new StreamHandler(contextFactory, apkInstaller, adCache, 1);
        this.transportFactory = streamHandler;
        Provider2 eventStoreFactory = new EventStoreFactory(apkInstaller, 1);
        Object sentinel = DoubleCheck.UNINITIALIZED;
        if (!(eventStoreFactory instanceof DoubleCheck)) {
            eventStoreFactory = new DoubleCheck<>(eventStoreFactory);
        }
        this.eventStore = eventStoreFactory;
        IndexedProvider clockFactory = ClockModule.WALL_CLOCK;
        Provider2 clockProvider;
        if ((Object) clockFactory instanceof DoubleCheck) {
            clockProvider = clockFactory;
        } else {
            clockProvider = new DoubleCheck<>(clockFactory);
        }
        this.clock = clockProvider;
        // Reads the eventStore field and clockProvider set just above; building it earlier would
        // pass null providers.
        Provider2 runtime = new TransportRuntime(this.contextProvider, appComponentImpl.executorProvider, appComponentImpl.registryProvider, this.transportFactory, this.eventStore, TimeSourceModule.CLOCK_SOURCE, clockProvider);
        if (!(runtime instanceof DoubleCheck)) {
            runtime = new DoubleCheck(runtime);
        }
        this.workScheduler = runtime;
        Provider2 worker = new Worker(runtime, this.eventStore, this.clock, 1);
        if (!(worker instanceof DoubleCheck)) {
            worker = new DoubleCheck<>(worker);
        }
        this.schedulerProvider = worker;
        // The backendName field is assigned inside this expression, and the same object is reused
        // as the backend's name provider.
        Provider backendFactory = (Provider) (this.backendName = InstanceFactory.create(backendName));
        Provider2 backend = new Backend(backendFactory, this.workScheduler, this.contextProvider, this.eventStore, this.clock);
        this.uploader = backend instanceof DoubleCheck ? backend : new DoubleCheck<>(backend);
    }
}
