/*
 * Builds the object graph for one ServiceModule in a single constructor. Each dependency is made
 * by a factory, using providers already stored in this class or taken from the AppComponent, and
 * is kept in a public provider field. Groups of single-entry and set providers are merged by a gb1
 * builder into listener sets, and each merged set goes to a factory that yields a state object
 * such as UserState, AuthState, UiState, EventState, Pipeline or FileState. The accessor methods
 * return those states by calling get on the matching field, and createSessionHolder,
 * createSessionHolderCopy and createContainer combine several of them. Because each factory call
 * reads fields assigned earlier in the constructor, the order of assignments follows the
 * dependency order.
 */
package rj;

import android.content.Context;
import android.view.View;

import app.common.GifEncoder;
import app.common.MiscUtils;
import app.common.TaskRunners;
import app.loader.ServiceModule;
import app.util2.SharedHelpers;
import hg.u0_2;
import listeners.ListenerModule;
import mapping.Mappers;
import permission.PermissionHandler;
import pipeline.PipelineEvents;
import settings.SettingsParser;
import trace.TraceListener;

import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

/**
 * The constructor assigns every provider field exactly once, and later methods only read them.
 */
public final class ServiceComponent extends BaseComponent {
    /**
     * Holds the ContextHolderFactory made from the owner, stored without the cb1 check. Many later
     * factories take it, among them the JSON, store, data source, retry, profile, header
     * dispatcher, call factory, scheduler source, storage, file hub and permission source
     * factories.
     */
    public ib1<Context2> activityHolder;
    /**
     * Declared with the raw ib1 type. AuthRequestFactory and MediaInterceptorFactory both read it,
     * each together with the same ListenerModule instance.
     */
    public ib1 accountSource;
    public ib1<ProviderEntry<Cache>> authRequests;
    public ib1<Sink> settingsProvider;
    public ib1<JSONObject> jsonProvider;
    public ib1<Store> networkClient;
    public ib1<Fetcher> sessionStore;
    /**
     * Built from networkClient and settingsProvider, and read only by RepositoryFactory.
     */
    public ib1<StoreProcessor> METHOD_RETURN_TYPE;
    /**
     * Read by four factories that take the same repository, extractor and JSON triple
     * (interceptors, cacheSet, metricsInterceptor, fileSet) and also by ReportFactory.
     */
    public ib1<Repository> requestFactory;
    public ib1<Set<ProviderEntry<Cache>>> interceptors;
    public ib1<Analytics> clockProvider;
    public ib1<Config> timeProvider;
    public ib1<ProviderEntry<Cache>> loggingInterceptors;
    public ib1<Set<ProviderEntry<Cache>>> mapperSet;
    public ib1<UserState> userComponentProvider;
    /**
     * Wraps TaskRunners.DEFAULT_PROVIDER. Six interceptor factories take it paired with the
     * AppComponent's shared executor provider, and createContainer reads one TaskRunner from it.
     */
    public ib1<TaskRunner> executorProvider;
    public ib1<ProviderEntry<UiListener>> cacheInterceptor;
    public ib1<Dispatcher> dispatcherProvider;
    public ib1<DataHolder> dataProvider;
    public ib1<DataSource> dataSourceProvider;
    public ib1<View> viewProvider;
    /**
     * Read by five listener factories, each paired with the shared ExtractorFactory:
     * retryInterceptor, refreshInterceptor, uiSupplier, mediaSupplier and pageSupplier.
     */
    public ib1<RetryHandler> retryProvider;
    public ib1<ProviderEntry<UiListener>> retryInterceptor;
    public ib1<Profile> profileProvider;
    public ib1<ProfileManager> profileManager;
    public ib1<ProviderEntry<AuthListener>> headerInterceptor;
    public ib1<ProviderEntry<AuthListener>> headerSetProvider;
    public ib1<ProviderEntry<HeaderListener>> authHeaderSet;
    public ib1<Set<ProviderEntry<HeaderListener>>> authHeaderList;
    public ib1<HeaderDispatcher> authHeaderProvider;
    public ib1<ProviderEntry<AuthListener>> tokenInterceptor;
    public ib1<ProviderEntry<AuthListener>> refreshInterceptor;
    public ib1<Set<ProviderEntry<AuthListener>>> cacheSet;
    public ib1<Set<ProviderEntry<AuthListener>>> networkSet;
    /**
     * Holds the AuthState built from networkSet. getAuthState and both session-holder methods read
     * it, and CallFactoryModule is built on it.
     */
    public ib1<AuthState> okHttpProvider;
    /**
     * Read by the scope-based factories for imageSet, sessionSet and pageSet, and by
     * createContainer to ask the scope for its listener set.
     */
    public ib1<CallFactory> callFactoryProvider;
    public ib1<Set<ProviderEntry<UiListener>>> imageSet;
    public ib1<Worker> workerProvider;
    public ib1<View> viewHolderProvider;
    public ib1<EventSource> eventProvider;
    public ib1<ProviderEntry<UiListener>> eventInterceptor;
    public ib1<Set<ProviderEntry<UiListener>>> eventSet;
    /**
     * UiState provider. Besides getUiState, it feeds AnalyticsSupportFactory, so the trace
     * pipeline built later depends on it.
     */
    public ib1<UiState> listenerProvider;
    public ib1<ProviderEntry<EventListener>> uiProvider;
    public ib1<ProviderEntry<EventListener>> uiInterceptor;
    public ib1<ProviderEntry<EventListener>> uiSupplier;
    public ib1<Set<ProviderEntry<EventListener>>> uiSet;
    public ib1<EventState> eventsProvider;
    public ib1<SchedulerSource> schedulerProvider;
    public ib1<ProviderEntry<SchedulerListener>> schedulerInterceptor;
    public ib1<Set<ProviderEntry<SchedulerListener>>> schedulerSet;
    public ib1<SchedulerState> schedulerFactory;
    public ib1<ProviderEntry<AnalyticsListener>> mediaInterceptor;
    public ib1<ProviderEntry<AnalyticsListener>> mediaSupplier;
    public ib1<Storage> storageProvider;
    public ib1<ProviderEntry<AnalyticsListener>> storageInterceptor;
    public ib1<ProviderEntry<AnalyticsListener>> storageSupplier;
    public ib1<Set<ProviderEntry<AnalyticsListener>>> storageSet;
    public ib1<AnalyticsState> analyticsProvider;
    public ib1<AnalyticsSupport> analyticsSupplier;
    public ib1<ProviderEntry<TraceListener>> logInterceptor;
    public ib1<ProviderEntry<TraceListener>> crashInterceptor;
    public ib1<Set<ProviderEntry<TraceListener>>> metricsInterceptor;
    public ib1<ProviderEntry<TraceListener>> traceInterceptor;
    public ib1<Set<ProviderEntry<TraceListener>>> traceSet;
    public ib1<Pipeline> pipelineProvider;
    public ib1<Set<ProviderEntry<PipelineEvents.Listener>>> pipelineSet;
    public ib1<PipelineHub> pipelineFactory;
    public ib1<ProviderEntry<SessionListener>> sessionInterceptor;
    public ib1<Set<ProviderEntry<SessionListener>>> sessionSet;
    public ib1<Set<ProviderEntry<SessionListener>>> sessionSetTwo;
    public ib1<SessionState> sessionProvider;
    public ib1<ProviderEntry<PageListener>> pageInterceptor;
    public ib1<ProviderEntry<PageListener>> pageSupplier;
    public ib1<Set<ProviderEntry<PageListener>>> pageSet;
    public ib1<Set<ProviderEntry<PageListener>>> pageSetTwo;
    public ib1<PageState> pageProvider;
    public ib1<ProviderEntry<PageObserver>> pageFactory;
    public ib1<Set<ProviderEntry<PageObserver>>> pageSetThree;
    public ib1<PageManager> pageManagerProvider;
    public ib1<SharedState> sharedProvider;
    public ib1<Set<ProviderEntry<SharedListener>>> sharedSet;
    public ib1<Set<ProviderEntry<SharedListener>>> sharedSetTwo;
    public ib1<SharedHub> sharedFactory;
    public ib1<FileState> fileProvider;
    public ib1<Set<ProviderEntry<ResponseHandler>>> fileSet;
    public ib1<Set<ProviderEntry<ResponseHandler>>> fileSetTwo;
    public ib1<FileHub> fileFactory;
    public ib1<PermissionSource> permissionProvider;
    public ib1<PermissionHandler> permissionFactory;
    public ib1<ProviderEntry<NetworkListener>> networkInterceptor;
    public ib1<Set<ProviderEntry<NetworkListener>>> networkSetTwo;
    public ib1<NetworkState> networkProvider;
    public ib1<ReportState> reportProvider;
    /**
     * Kept so that createContainer can ask the dispatcher, context and tag factories for values
     * derived from the owner.
     */
    public final ServiceModule owner;
    /**
     * Passed to many factories during construction and read again in createContainer for its
     * analytics, listener set and scope handle.
     */
    public final Multibinder scope;
    /**
     * The constructor reads providers from this parent directly and through its shared field.
     * Later methods read sharedSessionProvider, markerHolder, tagSourceProvider,
     * appContextProvider and shared.flagProvider from it.
     */
    public final AppComponent appComponent;

    /**
     * Any field read before it is assigned is still null, so moving a statement above the ones
     * that set its inputs hands null to a factory. The ListenerModule, GifEncoder, SharedHelpers
     * and SettingsParser made here are kept only in locals and go only to the factories below.
     */
    public ServiceComponent(AppComponent component, ServiceModule owner, Multibinder scope, MiscUtils miscUtils) {
        this.appComponent = component;
        ListenerModule listenerModule = new ListenerModule();
        GifEncoder gifEncoder = new GifEncoder();
        this.owner = owner;
        this.scope = scope;
        SharedHelpers sharedHelpers = new SharedHelpers();
        SettingsParser settingsParser = new SettingsParser();
        // The cast needs ContextHolderFactory.create to return a ContextHolderFactory, or a
        // ClassCastException is thrown. The typed local is passed where that type is wanted, while
        // the field keeps the ib1 view.
        ContextHolderFactory contextFactory = (ContextHolderFactory) (this.activityHolder = ContextHolderFactory.create(owner));
        // Bindings that are not already cb1 instances get wrapped in one.
        ib1 provider = ListenerFactory.createAccountSource(component.appContextProvider, contextFactory, component.shared.adapterProvider);
        if (provider instanceof cb1) {
            this.accountSource = provider;
        } else {
            this.accountSource = new cb1(provider);
        }

        // accountSource must already be set here. The result becomes a single entry in mapperSet.
        provider = AuthRequestFactory.create(listenerModule, this.accountSource);
        if (provider instanceof cb1) {
            this.authRequests = provider;
        } else {
            this.authRequests = new cb1(provider);
        }

        // The Sink made from the shared scan provider is read again by StoreProcessorFactory and
        // by RepositoryFactory.
        provider = SinkFactory.createSink(component.shared.scanProvider);
        if (provider instanceof cb1) {
            this.settingsProvider = provider;
        } else {
            this.settingsProvider = new cb1(provider);
        }

        provider = JsonFactory.createJson(this.activityHolder);
        if (provider instanceof cb1) {
            this.jsonProvider = provider;
        } else {
            this.jsonProvider = new cb1(provider);
        }

        // The Store combines the context holder, the shared clock, the JSON provider built just
        // above and Mappers.DEFAULT. sessionStore and METHOD_RETURN_TYPE both read it next.
        provider = new StoreFactory(
                this.activityHolder,
                component.shared.clockProvider,
                this.jsonProvider,
                Mappers.DEFAULT);
        if (provider instanceof cb1) {
            this.networkClient = provider;
        } else {
            this.networkClient = new cb1(provider);
        }

        provider = FetcherFactory.createFetcher(component.contextProvider, this.networkClient);
        if (provider instanceof cb1) {
            this.sessionStore = provider;
        } else {
            this.sessionStore = new cb1(provider);
        }

        provider = StoreProcessorFactory.create(this.networkClient, this.settingsProvider, ProcessorDefaults.INSTANCE);
        if (provider instanceof cb1) {
            this.METHOD_RETURN_TYPE = provider;
        } else {
            this.METHOD_RETURN_TYPE = new cb1(provider);
        }

        // Of the five inputs, three belong to this component (sink, fetcher, store processor) and
        // two come from the shared AppComponent providers. All three of this component's must be
        // assigned before this call.
        provider = RepositoryFactory.create(this.settingsProvider, this.sessionStore, component.shared.executorProvider, this.METHOD_RETURN_TYPE, component.shared.mainLooperProvider);
        if (provider instanceof cb1) {
            this.requestFactory = provider;
        } else {
            this.requestFactory = new cb1(provider);
        }

        // This one ExtractorFactory instance is passed to every later factory in the constructor
        // that takes one, so they all share it.
        ExtractorFactory extractorFactory = Mp4AtomSniffer.EXTRACTOR_FACTORY;
        provider = InterceptorFactory.createInterceptors(this.requestFactory, extractorFactory, this.jsonProvider);
        if (provider instanceof cb1) {
            this.interceptors = provider;
        } else {
            this.interceptors = new cb1(provider);
        }

        // clockProvider, timeProvider and loggingInterceptors are stored as their factories return
        // them, without the cb1 check. The scope-based Analytics feeds the Config, which feeds the
        // logging entry. StorageFactory reads clockProvider again later.
        this.clockProvider = AnalyticsFactory.create(scope);
        this.timeProvider = ConfigFactory.create(this.clockProvider);
        this.loggingInterceptors = LoggingFactory.create(gifEncoder, this.timeProvider);

        // The arguments 2 and 3 equal the number of b calls (authRequests and loggingInterceptors)
        // and c calls (the parent's two cache sets and interceptors) below. Going by the field
        // types, b receives single-entry providers and c receives set providers. Every builder in
        // this constructor keeps this pairing.
        u0_2 setBuilder = gb1.a(2, 3);
        setBuilder.c(component.cacheSetA);
        setBuilder.c(component.cacheSetB);
        setBuilder.b(this.authRequests);
        setBuilder.c(this.interceptors);
        setBuilder.b(this.loggingInterceptors);
        // The merged set is the only input of UserStateFactory, so UserState gets contributions
        // from both the parent component and this one.
        this.mapperSet = setBuilder.d();
        provider = UserStateFactory.create(this.mapperSet);
        if (provider instanceof cb1) {
            this.userComponentProvider = provider;
        } else {
            this.userComponentProvider = new cb1(provider);
        }

        // The default task-runner provider goes through the same cb1 check as the factory results.
        provider = TaskRunners.DEFAULT_PROVIDER;
        if (provider instanceof cb1) {
            this.executorProvider = provider;
        } else {
            this.executorProvider = new cb1(provider);
        }

        provider = CacheInterceptorFactory.create(this.executorProvider, component.shared.executorProvider);
        if (provider instanceof cb1) {
            this.cacheInterceptor = provider;
        } else {
            this.cacheInterceptor = new cb1(provider);
        }
        // dispatcherProvider and dataProvider come straight from factories built on the owner. The
        // typed DataHolderFactory local is what DataSourceFactory receives.
        this.dispatcherProvider = DispatcherFactory.create(owner);
        DataHolderFactory dataHolderFactory = (DataHolderFactory) (this.dataProvider = DataHolderFactory.create(owner));
        provider = new DataSourceFactory(
                component.shared.viewProvider,
                component.shared.mediaProvider,
                this.activityHolder,
                dataHolderFactory);
        if (provider instanceof cb1) {
            this.dataSourceProvider = provider;
        } else {
            this.dataSourceProvider = new cb1(provider);
        }

        // As with the context holder, the cast needs create to return a ViewFactory. The typed
        // local goes to RetryHandlerFactory.
        ViewFactory viewFactory = (ViewFactory) (this.viewProvider = ViewFactory.create(scope));
        // Of the eleven arguments, four belong to this component (dispatcher, context holder, data
        // source, view factory), one is the shared extractor factory, and six are AppComponent
        // providers.
        provider = RetryHandlerFactory.create(component.contextProvider, extractorFactory, component.shared.scheduledExecutorProvider, this.dispatcherProvider, this.activityHolder, component.retryConfigProvider, this.dataSourceProvider, viewFactory, component.shared.serviceProvider, component.retryPolicyProvider, component.shared.statsProvider);
        if (provider instanceof cb1) {
            this.retryProvider = provider;
        } else {
            this.retryProvider = new cb1(provider);
        }

        // Made with new and stored without the cb1 check. It becomes one single entry in eventSet.
        this.retryInterceptor = new RetryListenerFactory(this.retryProvider, extractorFactory);

        // The Profile and ProfileManager are built from overlapping inputs (context, reporter,
        // dispatcher, context holder, shared view). The manager also takes the task executor and
        // profile options.
        provider = ProfileFactory.create(component.contextProvider, component.shared.reporterProvider, component.shared.cookieStoreProvider, this.dispatcherProvider, this.activityHolder, component.shared.viewProvider);
        if (provider instanceof cb1) {
            this.profileProvider = provider;
        } else {
            this.profileProvider = new cb1(provider);
        }

        provider = ProfileManagerFactory.create(component.contextProvider, component.shared.reporterProvider, this.dispatcherProvider, this.activityHolder, component.shared.viewProvider, component.shared.taskExecutorProvider, component.profileOptionsProvider);
        if (provider instanceof cb1) {
            this.profileManager = provider;
        } else {
            this.profileManager = new cb1(provider);
        }

        // First of four factories that take the same profile, extractor and profile-manager
        // triple. The others produce uiProvider, sessionInterceptor and pageFactory.
        provider = InterceptorFactory.createHeaderInterceptor(this.profileProvider, extractorFactory, this.profileManager);
        if (provider instanceof cb1) {
            this.headerInterceptor = provider;
        } else {
            this.headerInterceptor = new cb1(provider);
        }

        provider = new HeaderSetFactory(this.executorProvider, component.shared.executorProvider);
        if (provider instanceof cb1) {
            this.headerSetProvider = provider;
        } else {
            this.headerSetProvider = new cb1(provider);
        }

        provider = AuthHeaderFactory.create(this.executorProvider, component.shared.executorProvider);
        if (provider instanceof cb1) {
            this.authHeaderSet = provider;
        } else {
            this.authHeaderSet = new cb1(provider);
        }

        // Counts 1 and 1: the parent's header listener set plus this component's authHeaderSet
        // entry. The merged set and the context holder then go to HeaderDispatcherFactory.
        setBuilder = gb1.a(1, 1);
        setBuilder.c(component.headerListenerSet);
        setBuilder.b(this.authHeaderSet);
        this.authHeaderList = setBuilder.d();
        provider = HeaderDispatcherFactory.create(this.authHeaderList, this.activityHolder);
        if (provider instanceof cb1) {
            this.authHeaderProvider = provider;
        } else {
            this.authHeaderProvider = new cb1(provider);
        }

        // The token entry is built from the header dispatcher, so authHeaderProvider must exist
        // before this line.
        this.tokenInterceptor = TokenInterceptorFactory.create(this.authHeaderProvider, extractorFactory);

        this.refreshInterceptor = RefreshInterceptorFactory.create(this.retryProvider, extractorFactory);

        provider = CacheSetFactory.create(this.requestFactory, extractorFactory, this.jsonProvider);
        if (provider instanceof cb1) {
            this.cacheSet = provider;
        } else {
            this.cacheSet = new cb1(provider);
        }

        // Six single entries and three sets, matching the counts. Parent listeners come first,
        // then this component's header, header-set, token and refresh entries, then cacheSet. The
        // resulting networkSet is the only input of the AuthState.
        setBuilder = gb1.a(6, 3);
        setBuilder.b(component.authListenerA);
        setBuilder.b(component.authListenerB);
        setBuilder.c(component.authListenerSetA);
        setBuilder.c(component.authListenerSetB);
        setBuilder.b(this.headerInterceptor);
        setBuilder.b(this.headerSetProvider);
        setBuilder.b(this.tokenInterceptor);
        setBuilder.b(this.refreshInterceptor);
        setBuilder.c(this.cacheSet);
        this.networkSet = setBuilder.d();
        provider = StateFactories.createAuthState(this.networkSet);
        if (provider instanceof cb1) {
            this.okHttpProvider = provider;
        } else {
            this.okHttpProvider = new cb1(provider);
        }
        // The call factory depends on the AuthState, the context holder, the shared scheduled
        // executor and the extractor factory. It must therefore come after okHttpProvider and
        // before the three scope-based sets that read it.
        provider = new CallFactoryModule(
                this.okHttpProvider,
                this.activityHolder,
                component.shared.scheduledExecutorProvider,
                extractorFactory);
        if (provider instanceof cb1) {
            this.callFactoryProvider = provider;
        } else {
            this.callFactoryProvider = new cb1(provider);
        }
        // Stored without the cb1 check. It joins eventSet as a set contribution, not as a single
        // entry.
        this.imageSet = ImageSetFactory.create(scope, this.callFactoryProvider);

        this.workerProvider = new WorkerFactory(scope, component.contextProvider, component.platformInfoProvider);
        // The cast needs ViewHolderFactory.create to return a ViewHolderFactory, and the typed
        // local goes to EventSourceFactory.
        ViewHolderFactory viewHolderFactory = (ViewHolderFactory) (this.viewHolderProvider = ViewHolderFactory.create(scope));
        // Loaders.DEFAULT is read once and passed to both EventSourceFactory and StorageFactory.
        StorageLoader storageLoader = Loaders.DEFAULT;
        provider = EventSourceFactory.create(this.workerProvider, component.contextProvider, component.shared.signalProvider, viewHolderFactory, storageLoader);
        if (provider instanceof cb1) {
            this.eventProvider = provider;
        } else {
            this.eventProvider = new cb1(provider);
        }
        // Pairs the scope and the event source with the shared extractor. createContainer also
        // reads the event source directly from eventProvider.
        this.eventInterceptor = new ListenerFactory(scope, this.eventProvider, extractorFactory);
        // Five entries and three sets. The entries mix two parent listeners with this component's
        // cache, retry and event entries, and the sets include imageSet.
        setBuilder = gb1.a(5, 3);
        setBuilder.b(component.uiListenerA);
        setBuilder.c(component.uiListenerSetA);
        setBuilder.c(component.uiListenerSetB);
        setBuilder.b(component.uiListenerB);
        setBuilder.b(this.cacheInterceptor);
        setBuilder.b(this.retryInterceptor);
        setBuilder.c(this.imageSet);
        setBuilder.b(this.eventInterceptor);
        this.eventSet = setBuilder.d();
        // The merged eventSet is the only input of UiState, which getUiState, both session
        // holders, AnalyticsSupportFactory and ReportFactory read.
        provider = UiStateFactory.create(this.eventSet);
        if (provider instanceof cb1) {
            this.listenerProvider = provider;
        } else {
            this.listenerProvider = new cb1(provider);
        }

        provider = UiProviderFactory.create(this.profileProvider, extractorFactory, this.profileManager);
        if (provider instanceof cb1) {
            this.uiProvider = provider;
        } else {
            this.uiProvider = new cb1(provider);
        }

        provider = UiInterceptorFactory.create(this.executorProvider, component.shared.executorProvider);
        if (provider instanceof cb1) {
            this.uiInterceptor = provider;
        } else {
            this.uiInterceptor = new cb1(provider);
        }

        this.uiSupplier = UiSupplierFactory.create(this.retryProvider, extractorFactory);

        // Counts 5 and 2: two parent entries, three from this component, and two parent sets. The
        // result is the only input of EventState.
        setBuilder = gb1.a(5, 2);
        setBuilder.b(component.eventListenerA);
        setBuilder.b(component.eventListenerB);
        setBuilder.c(component.eventListenerSetA);
        setBuilder.c(component.eventListenerSetB);
        setBuilder.b(this.uiProvider);
        setBuilder.b(this.uiInterceptor);
        setBuilder.b(this.uiSupplier);
        this.uiSet = setBuilder.d();
        provider = EventStateFactory.createEventState(this.uiSet);
        if (provider instanceof cb1) {
            this.eventsProvider = provider;
        } else {
            this.eventsProvider = new cb1(provider);
        }

        // The scheduler source is built from the context holder and the shared media provider, and
        // only the scheduler interceptor below reads it.
        provider = FetcherFactory.createSchedulerSource(this.activityHolder, component.shared.mediaProvider);
        if (provider instanceof cb1) {
            this.schedulerProvider = provider;
        } else {
            this.schedulerProvider = new cb1(provider);
        }

        this.schedulerInterceptor = SchedulerInterceptorFactory.create(this.schedulerProvider, extractorFactory);

        // Counts 1 and 1: the parent's scheduler listener set plus this component's interceptor,
        // merged into the input of SchedulerState.
        setBuilder = gb1.a(1, 1);
        setBuilder.c(component.schedulerListenerSet);
        setBuilder.b(this.schedulerInterceptor);
        this.schedulerSet = setBuilder.d();
        provider = StateFactories.createSchedulerState(this.schedulerSet);
        if (provider instanceof cb1) {
            this.schedulerFactory = provider;
        } else {
            this.schedulerFactory = new cb1(provider);
        }
        // Uses the same ListenerModule and accountSource as authRequests, but its entry goes to
        // the analytics group instead of mapperSet.
        provider = MediaInterceptorFactory.create(listenerModule, this.accountSource);
        if (provider instanceof cb1) {
            this.mediaInterceptor = provider;
        } else {
            this.mediaInterceptor = new cb1(provider);
        }

        this.mediaSupplier = MediaSupplierFactory.create(this.retryProvider, extractorFactory);

        // Takes both this component's clockProvider (the scope-based Analytics) and the
        // AppComponent's shared clock provider, which are separate inputs.
        provider = StorageFactory.create(component.contextProvider, this.clockProvider, this.activityHolder, component.shared.clockProvider, storageLoader);
        if (provider instanceof cb1) {
            this.storageProvider = provider;
        } else {
            this.storageProvider = new cb1(provider);
        }

        // The storage provider feeds this entry and, later, traceInterceptor, so one Storage
        // serves both the analytics and trace groups.
        this.storageInterceptor = StorageInterceptorFactory.create(scope, this.storageProvider);

        this.storageSupplier = StorageSupplierFactory.create(scope, component.appContextProvider, component.shared.clockProvider, this.activityHolder, component.platformInfoProvider);

        // Eight entries and three sets: four parent entries and three parent sets, then this
        // component's media, media supplier, storage and storage supplier entries. The result
        // feeds the AnalyticsState read by the session holders and createContainer.
        setBuilder = gb1.a(8, 3);
        setBuilder.b(component.analyticsListenerA);
        setBuilder.b(component.analyticsListenerB);
        setBuilder.b(component.analyticsListenerC);
        setBuilder.c(component.analyticsListenerSetA);
        setBuilder.c(component.analyticsListenerSetB);
        setBuilder.c(component.analyticsListenerSetC);
        setBuilder.b(component.analyticsListenerD);
        setBuilder.b(this.mediaInterceptor);
        setBuilder.b(this.mediaSupplier);
        setBuilder.b(this.storageInterceptor);
        setBuilder.b(this.storageSupplier);
        this.storageSet = setBuilder.d();
        provider = SinkFactory.createAnalyticsState(this.storageSet);
        if (provider instanceof cb1) {
            this.analyticsProvider = provider;
        } else {
            this.analyticsProvider = new cb1(provider);
        }

        // Built from UiState, so listenerProvider has to be assigned first.
        provider = AnalyticsSupportFactory.create(this.listenerProvider);
        if (provider instanceof cb1) {
            this.analyticsSupplier = provider;
        } else {
            this.analyticsSupplier = new cb1(provider);
        }

        // The third factory to receive the same ListenerModule instance. It is stored without the
        // cb1 check.
        this.logInterceptor = new LogInterceptorFactory(listenerModule, this.analyticsSupplier);

        provider = CrashInterceptorFactory.create(this.executorProvider, component.shared.executorProvider);
        if (provider instanceof cb1) {
            this.crashInterceptor = provider;
        } else {
            this.crashInterceptor = new cb1(provider);
        }

        // Built from the same repository, extractor and JSON triple as interceptors, cacheSet and
        // fileSet, with an extra 0 argument.
        provider = new MetricsInterceptorFactory(this.requestFactory, extractorFactory, this.jsonProvider, 0);
        if (provider instanceof cb1) {
            this.metricsInterceptor = provider;
        } else {
            this.metricsInterceptor = new cb1(provider);
        }

        this.traceInterceptor = TraceInterceptorFactory.create(scope, this.storageProvider);

        // Counts 3 and 2: the log, crash and trace entries, plus the parent's trace listener set
        // and metricsInterceptor.
        setBuilder = gb1.a(3, 2);
        setBuilder.c(component.traceListenerSet);
        setBuilder.b(this.logInterceptor);
        setBuilder.b(this.crashInterceptor);
        setBuilder.c(this.metricsInterceptor);
        setBuilder.b(this.traceInterceptor);
        this.traceSet = setBuilder.d();
        // Pipeline provider read by getPipelineState, both session holders, the file state and
        // ReportFactory.
        provider = JsonFactory.createPipeline(this.traceSet);
        if (provider instanceof cb1) {
            this.pipelineProvider = provider;
        } else {
            this.pipelineProvider = new cb1(provider);
        }

        // Counts 0 and 1, so the set holds only the parent's pipeline listeners. The cast needs
        // the built value to be a gb1 at run time.
        setBuilder = gb1.a(0, 1);
        setBuilder.c(component.pipelineListenerSet);
        gb1 pipelineListeners = (gb1) (this.pipelineSet = setBuilder.d());
        provider = new PipelineHubFactory(pipelineListeners);
        if (provider instanceof cb1) {
            this.pipelineFactory = provider;
        } else {
            this.pipelineFactory = new cb1(provider);
        }

        // Third user of the profile, extractor and profile-manager triple. Its entry joins the
        // session group.
        provider = SessionInterceptorFactory.create(this.profileProvider, extractorFactory, this.profileManager);
        if (provider instanceof cb1) {
            this.sessionInterceptor = provider;
        } else {
            this.sessionInterceptor = new cb1(provider);
        }

        this.sessionSet = SessionSetFactory.create(scope, this.callFactoryProvider);

        // Counts 1 and 1: the session interceptor entry plus the scope-based session set. Together
        // they are the only input of SessionState.
        setBuilder = gb1.a(1, 1);
        setBuilder.b(this.sessionInterceptor);
        setBuilder.c(this.sessionSet);
        this.sessionSetTwo = setBuilder.d();
        provider = SessionStateFactory.create(this.sessionSetTwo);
        if (provider instanceof cb1) {
            this.sessionProvider = provider;
        } else {
            this.sessionProvider = new cb1(provider);
        }

        provider = PageInterceptorFactory.create(this.executorProvider, component.shared.executorProvider);
        if (provider instanceof cb1) {
            this.pageInterceptor = provider;
        } else {
            this.pageInterceptor = new cb1(provider);
        }

        // pageSupplier and pageSet are stored without the cb1 check. They join the page group as
        // one entry and one set.
        this.pageSupplier = PageSupplierFactory.createPageSupplier(this.retryProvider, extractorFactory);

        this.pageSet = PageSetFactory.create(scope, this.callFactoryProvider);

        // Counts 2 and 2: the parent's page listener set, the page interceptor, the page supplier,
        // and the scope-based page set.
        setBuilder = gb1.a(2, 2);
        setBuilder.c(component.pageListenerSet);
        setBuilder.b(this.pageInterceptor);
        setBuilder.b(this.pageSupplier);
        setBuilder.c(this.pageSet);
        this.pageSetTwo = setBuilder.d();
        // Stored as PageStateFactory returns it, without the cb1 check. It is the first argument
        // to PageManagerFactory.
        this.pageProvider = PageStateFactory.create(this.pageSetTwo);

        provider = PageObserverFactory.create(this.profileProvider, extractorFactory, this.profileManager);
        if (provider instanceof cb1) {
            this.pageFactory = provider;
        } else {
            this.pageFactory = new cb1(provider);
        }

        // Counts 1 and 0: a single page-observer entry and no sets.
        setBuilder = gb1.a(1, 0);
        setBuilder.b(this.pageFactory);
        gb1 pageObservers = (gb1) (this.pageSetThree = setBuilder.d());
        provider = PageManagerFactory.create(this.pageProvider, pageObservers, extractorFactory);
        if (provider instanceof cb1) {
            this.pageManagerProvider = provider;
        } else {
            this.pageManagerProvider = new cb1(provider);
        }

        // Shared state is derived from UserState, which links the mapperSet group to the file
        // state built below.
        provider = EventStateFactory.createSharedState(this.userComponentProvider);
        if (provider instanceof cb1) {
            this.sharedProvider = provider;
        } else {
            this.sharedProvider = new cb1(provider);
        }

        this.sharedSet = SharedSetFactory.create(this.sharedProvider);

        // Counts 0 and 1: only the set made from the shared state.
        setBuilder = gb1.a(0, 1);
        setBuilder.c(this.sharedSet);
        this.sharedSetTwo = setBuilder.d();
        provider = SharedHubFactory.create(this.sharedSetTwo);
        if (provider instanceof cb1) {
            this.sharedFactory = provider;
        } else {
            this.sharedFactory = new cb1(provider);
        }

        // The file state combines the pipeline and the shared hub, so both must already exist.
        provider = PageSupplierFactory.createFileState(this.pipelineProvider, this.sharedFactory);
        if (provider instanceof cb1) {
            this.fileProvider = provider;
        } else {
            this.fileProvider = new cb1(provider);
        }

        provider = FileSetFactory.create(this.requestFactory, extractorFactory, this.jsonProvider);
        if (provider instanceof cb1) {
            this.fileSet = provider;
        } else {
            this.fileSet = new cb1(provider);
        }

        // Counts 0 and 2: the parent's response handler set and this component's fileSet, both
        // added as sets.
        setBuilder = gb1.a(0, 2);
        setBuilder.c(component.responseHandlerSet);
        setBuilder.c(this.fileSet);
        gb1 responseHandlers = (gb1) (this.fileSetTwo = setBuilder.d());
        provider = new FileHubFactory(component.appContextProvider, responseHandlers, this.activityHolder);
        if (provider instanceof cb1) {
            this.fileFactory = provider;
        } else {
            this.fileFactory = new cb1(provider);
        }

        // The permission source takes the local SettingsParser. The permission handler below takes
        // the local SharedHelpers and this source.
        provider = PermissionSourceFactory.create(settingsParser, component.appContextProvider, component.shared.clockProvider, this.activityHolder, component.shared.loggerProvider);
        if (provider instanceof cb1) {
            this.permissionProvider = provider;
        } else {
            this.permissionProvider = new cb1(provider);
        }

        provider = new PermissionHandlerFactory(sharedHelpers, component.appContextProvider, this.permissionProvider);
        if (provider instanceof cb1) {
            this.permissionFactory = provider;
        } else {
            this.permissionFactory = new cb1(provider);
        }

        // A scope-based network entry using the shared executor, stored without the cb1 check.
        this.networkInterceptor = RetryListenerFactory.createNetworkListener(scope, component.shared.executorProvider);

        // Counts 1 and 1: the parent's network listener set plus this component's network entry.
        // The result is the only input of NetworkState.
        setBuilder = gb1.a(1, 1);
        setBuilder.c(component.networkListenerSet);
        setBuilder.b(this.networkInterceptor);
        gb1 networkListeners = (gb1) (this.networkSetTwo = setBuilder.d());
        provider = new NetworkStateFactory(networkListeners);
        if (provider instanceof cb1) {
            this.networkProvider = provider;
        } else {
            this.networkProvider = new cb1(provider);
        }

        // ReportFactory takes seventeen providers, drawn from almost every state built above and
        // from several AppComponent providers. It must therefore stay the last assignment in the
        // constructor.
        provider = ReportFactory.create(this.eventsProvider, this.listenerProvider, component.extraListenersProvider, this.pipelineProvider, component.sharedSessionProvider, component.shared.executorProvider, this.fileFactory, this.requestFactory, this.permissionFactory, this.userComponentProvider, this.permissionProvider, component.shared.serviceProvider, this.networkProvider, component.shared.viewProvider, component.shared.mediaProvider, component.shared.cookieStoreProvider, component.shared.taskExecutorProvider);
        if (provider instanceof cb1) {
            this.reportProvider = provider;
        } else {
            this.reportProvider = new cb1(provider);
        }
    }

    /**
     * Like every other accessor here, this returns what get yields on the matching field. Whether
     * repeated calls return one object is decided by that provider, not by this class.
     */
    @Override
    public final UserState getUserState() {
        return this.userComponentProvider.get();
    }

    @Override
    public final UiState getUiState() {
        return this.listenerProvider.get();
    }

    @Override
    public final EventState getEventState() {
        return this.eventsProvider.get();
    }

    @Override
    public final AuthState getAuthState() {
        // AuthState comes from okHttpProvider, the provider built from networkSet.
        return this.okHttpProvider.get();
    }

    @Override
    public final SchedulerState getScheduler() {
        return this.schedulerFactory.get();
    }

    /**
     * Calls get on nine providers, in this order: event, auth, UI, analytics, the parent's shared
     * session, pipeline, pipeline hub, session and page manager. One of them belongs to the
     * parent.
     */
    @Override
    public final SessionHolder createSessionHolder() {
        return new SessionHolder(this.eventsProvider.get(), this.okHttpProvider.get(), this.listenerProvider.get(), this.analyticsProvider.get(), this.appComponent.sharedSessionProvider.get(), this.pipelineProvider.get(), this.pipelineFactory.get(), this.sessionProvider.get(), this.pageManagerProvider.get());
    }

    /**
     * Passes the same nine values in the same order as createSessionHolder. The two methods differ
     * only in the type they construct.
     */
    @Override
    public final SessionHolderCopy createSessionHolderCopy() {
        return new SessionHolderCopy(this.eventsProvider.get(), this.okHttpProvider.get(), this.listenerProvider.get(), this.analyticsProvider.get(), this.appComponent.sharedSessionProvider.get(), this.pipelineProvider.get(), this.pipelineFactory.get(), this.sessionProvider.get(), this.pageManagerProvider.get());
    }

    @Override
    public final ReportState getReportState() {
        return this.reportProvider.get();
    }

    @Override
    public final FileState getFileState() {
        return this.fileProvider.get();
    }

    /**
     * Assembles a Container from a ContainerContext, the app Context, the scope's Analytics, a
     * listener bundle, a scope handle, analytics support, flag state and the page manager.
     */
    @Override
    public final Container createContainer() {
        // The dispatcher and context come from the owner-based provide methods on each call, not
        // from dispatcherProvider or activityHolder.
        Dispatcher dispatcher = DispatcherFactory.provide(this.owner);
        Context2 contextHolder = ContextHolderFactory.provide(this.owner);
        UserState userState = this.userComponentProvider.get();
        AnalyticsState analyticsState = this.analyticsProvider.get();
        ContextMarker marker = this.appComponent.markerHolder.marker;
        // ContextHolderFactory.provide is called a second time, this time for the tagged context.
        // Whether it returns the same Context2 as contextHolder is up to that method.
        Context2 contextSource = ContextHolderFactory.provide(this.owner);
        String tag = StateFactories.provideTag(this.owner);
        TagSource tagSource = this.appComponent.tagSourceProvider.get();
        TaggedContext taggedContext = new TaggedContext(contextSource, tag, tagSource);
        TaskRunner taskRunner = this.executorProvider.get();
        // Groups seven values: dispatcher, context holder, user state, analytics state, the
        // parent's marker, the tagged context and the task runner.
        ContainerContext containerContext = new ContainerContext(dispatcher, contextHolder, userState, analyticsState, marker, taggedContext, taskRunner);

        Context context = this.appComponent.appContextProvider.get();
        // The cast needs scope.analytics to hold an Analytics at run time, or a ClassCastException
        // is thrown.
        Analytics analytics = (Analytics) this.scope.analytics;
        iv0 listenerSetBuilder = fv0.N(2);
        Set set = this.scope.listenersFor(this.callFactoryProvider.get());
        // A null set from listenersFor stops the build here with a NullPointerException carrying
        // this message.
        Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
        listenerSetBuilder.Z(set);
        EventSource eventSource = this.eventProvider.get();
        EntryExecutor entryExecutor = Transformer.DIRECT;
        // After the scope's listeners, one more entry is added that pairs the event source with
        // Transformer.DIRECT.
        listenerSetBuilder.U(new ProviderEntry<>(eventSource, entryExecutor));
        fv0 listeners = listenerSetBuilder.i0();
        ListenerBundle listenerBundle = new ListenerBundle(listeners);
        ScopeHandle scopeHandle = ScopeHandleFactory.provide(this.scope);
        AnalyticsSupport analyticsSupport = this.analyticsSupplier.get();
        FlagState flagState = this.appComponent.shared.flagProvider.get();
        PageManager pageManager = this.pageManagerProvider.get();
        // The ListenerBundle wraps the built listener collection, so the container sees the
        // scope's listeners plus the event-source entry.
        Container container = new Container(containerContext, context, analytics, listenerBundle, scopeHandle, analyticsSupport, flagState, pageManager);
        return container;
    }

    /**
     * Returns the same Pipeline provider that the session holders and the file state read.
     */
    @Override
    public final Pipeline getPipelineState() {
        return this.pipelineProvider.get();
    }
}
