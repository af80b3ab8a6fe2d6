/*
 * Builds the object graph for one service scope inside its constructor. Factories from the app and
 * core components are chained through config parsing, storage, fetching and a repository. Listener
 * providers are then gathered into per-event sets, and each set feeds a dispatcher. A task runner,
 * a remote client and an event dispatcher are wired last. Providers are kept in public fields, and
 * later lines read those fields, so the order of statements follows the order of dependencies. The
 * overridden getters call get() on these fields, or build report, diagnostics and log-entry
 * objects from them on each call.
 */
package app.di4;

import android.view.View;

import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import binding.ListenerModule;
import config.NetConfig;
import media.PlayerHost;
import app.loader.ServiceModule;
import reward.RewardListener;
import status.StatusTrackerHolder;
import app.common.MiscUtils;
import support.TaskSourceHolder;

/**
 * The overridden getters below are the only way this class hands out objects, and each reads
 * providers that the constructor has already assigned.
 */
public final class ServiceComponent2 extends BaseServiceComponent {

    /**
     * Kept because getReportBuilder and getDiagnosticsBuilder read its eventHubProvider on each
     * call, and getLogEntryFactory reads its sessionModule.
     */
    public final AppComponent appComponent;
    /**
     * Passed to the view, session-config and config-validator factories, and read directly by
     * getLogEntryFactory for its session config.
     */
    public final NetConfig netConfig;
    /**
     * Shared by many factories and read directly by getLogEntryFactory for its settings.
     */
    public final ConfigModule moduleInstance;
    /**
     * Every provider field below is null until its assignment line in the constructor runs, so a
     * factory must not be handed a field before that line.
     */
    public Provider<Sink> sinkProvider;
    public Provider<Context2> context2Provider;
    public Provider<JSONObject> jsonProvider;
    public Provider<ParsedConfig> parsedConfigProvider;
    public Provider<ConfigState> configStateProvider;
    public Provider<JSONObject> jsonResponseProvider;
    public Provider<Store> storeProvider;
    public Provider<Fetcher> fetcherProvider;
    public Provider<Uploader2> uploaderProvider;
    public Provider<Repository> repositoryProvider;
    /**
     * Contributes a whole set from the repository, not a single entry; it is merged into
     * cacheListenerSetProvider.
     */
    public Provider<Set<ListenerEntry<Cache>>> repositoryCacheListenersProvider;
    public Provider monitorProvider;
    public Provider<ListenerEntry<Cache>> cacheListenerProvider;
    public Provider<Set<ListenerEntry<Cache>>> cacheListenerSetProvider;
    public Provider<SessionStore> sessionStoreProvider;
    public Provider<TaskSource> taskSourceProvider;
    public Provider<ListenerEntry<LoadListener>> taskLoadListenerProvider;
    public Provider<RequestInfo> requestInfoProvider;
    public Provider<RequestOptions> requestOptionsProvider;
    public Provider<RequestTracker> requestTrackerProvider;
    public Provider<View> viewProvider;
    public Provider<ViewController> viewControllerProvider;
    public Provider<ListenerEntry<LoadListener>> viewLoadListenerProvider;
    public Provider<Set<ListenerEntry<LoadListener>>> loadListenerSetProvider;
    public Provider<LoadDispatcher> loadDispatcherProvider;
    public Provider<ViewTracker> viewTrackerProvider;
    public Provider<ViewMonitor> viewMonitorProvider;
    public Provider<ListenerEntry<ImpressionListener>> trackerImpressionListenerProvider;
    public Provider<ListenerEntry<ImpressionListener>> taskImpressionListenerProvider;
    public Provider<ListenerEntry<ImpressionListener>> viewImpressionListenerProvider;
    public Provider<Set<ListenerEntry<ImpressionListener>>> impressionListenerSetProvider;
    public Provider<ImpressionDispatcher> impressionDispatcherProvider;
    public Provider<Set<ListenerEntry<ErrorListener>>> repositoryErrorListenersProvider;
    public Provider<ListenerEntry<ErrorListener>> trackerErrorListenerProvider;
    public Provider<ListenerEntry<ErrorListener>> taskErrorListenerProvider;
    public Provider<ListenerEntry<ShowListener>> taskShowListenerProvider;
    public Provider<StatusTracker> statusTrackerProvider;
    public Provider<ListenerEntry<ShowListener>> statusShowListenerProvider;
    public Provider<Set<ListenerEntry<ShowListener>>> showListenerSetProvider;
    public Provider<ShowDispatcher> showDispatcherProvider;
    public Provider<ListenerEntry<ErrorListener>> showErrorListenerProvider;
    public Provider<ListenerEntry<ErrorListener>> viewErrorListenerProvider;
    public Provider<SessionConfig> sessionConfigProvider;
    public Provider<SessionLogger> sessionLoggerProvider;
    public Provider<ListenerEntry<ErrorListener>> sessionErrorListenerProvider;
    public Provider<Set<ListenerEntry<ErrorListener>>> errorListenerSetProvider;
    public Provider<ErrorDispatcher> errorDispatcherProvider;
    public Provider<VisibilityTracker> visibilityTrackerProvider;
    public Provider<ListenerEntry<VisibilityListener>> visibilityListenerProvider;
    public Provider<Set<ListenerEntry<VisibilityListener>>> visibilityListenerSetProvider;
    public Provider<VisibilityDispatcher> visibilityDispatcherProvider;
    public Provider<ListenerEntry<CloseListener>> monitorCloseListenerProvider;
    public Provider<ListenerEntry<CloseListener>> viewCloseListenerProvider;
    public Provider<Set<ListenerEntry<CloseListener>>> closeListenerSetProvider;
    public Provider<CloseDispatcher> closeDispatcherProvider;
    public Provider<LoadMonitor> loadMonitorProvider;
    public Provider<ListenerEntry<RewardListener>> monitorRewardListenerProvider;
    public Provider<ListenerEntry<RewardListener>> taskRewardListenerProvider;
    public Provider<Set<ListenerEntry<RewardListener>>> rewardListenerSetProvider;
    public Provider<RewardDispatcher> rewardDispatcherProvider;
    public Provider<Set<ListenerEntry<PlayerHost.Listener>>> playerListenerSetProvider;
    public Provider<PlayerEventDispatcher> playerEventDispatcherProvider;
    public Provider<ListenerEntry<AppEventListener>> trackerAppEventListenerProvider;
    public Provider<Set<ListenerEntry<AppEventListener>>> appEventListenerSetProvider;
    public Provider<AppEventDispatcher> appEventDispatcherProvider;
    public Provider<ListenerEntry<OpenListener>> taskOpenListenerProvider;
    public Provider<ListenerEntry<OpenListener>> viewOpenListenerProvider;
    public Provider<Set<ListenerEntry<OpenListener>>> openListenerSetProvider;
    public Provider<OpenDispatcher> openDispatcherProvider;
    public Provider<ListenerEntry<MetadataListener>> trackerMetadataListenerProvider;
    public Provider<Set<ListenerEntry<MetadataListener>>> metadataListenerSetProvider;
    public Provider<MetadataDispatcher> metadataDispatcherProvider;
    public Provider<String> stringProvider;
    public Provider<RenderConfig> renderConfigProvider;
    public Provider<RenderTask> renderTaskProvider;
    public Provider<ServiceSettings> settingsProvider;
    public Provider<ScheduleConfig> scheduleConfigProvider;
    public Provider<Set<ListenerEntry<ResponseHandler>>> repositoryResponseHandlersProvider;
    public Provider<Set<ListenerEntry<ResponseHandler>>> responseHandlerSetProvider;
    public Provider<ResponseDispatcher> responseDispatcherProvider;
    public Provider<ServiceEngine> engineProvider;
    public Provider<EngineHandle> engineHandleProvider;
    /**
     * A second Store binding, built separately from storeProvider and used only for the result
     * store.
     */
    public Provider<Store> tracedStoreProvider;
    public Provider<ResultStore> resultStoreProvider;
    public Provider<ResultHandler> resultHandlerProvider;
    public Provider<SettingsHandler> settingsHandlerProvider;
    public Provider<SessionHolder> sessionHolderProvider;
    public Provider<SessionGate> sessionGateProvider;
    public Provider<Coordinator> coordinatorProvider;
    /**
     * Holds the DelegateFactory rather than the runner's own factory, so the tasks can take it
     * before the runner exists.
     */
    public Provider<TaskRunner> taskRunnerProvider;
    public Provider<InitTask> initTaskProvider;
    public Provider<LoadTask> loadTaskProvider;
    public Provider<ShowTask> showTaskProvider;
    public Provider<CloseTask> closeTaskProvider;
    public Provider<ViewTask> viewTaskProvider;
    public Provider<ConfigValidator> configValidatorProvider;
    public Provider<RemoteClient> remoteClientProvider;
    /**
     * A second ResponseDispatcher binding, separate from responseDispatcherProvider; it feeds the
     * event dispatcher.
     */
    public Provider<ResponseDispatcher> viewResponseDispatcherProvider;
    public Provider<EventDispatcher> eventDispatcherProvider;

    /**
     * The constructor itself never calls get() on a provider. It only creates and links providers,
     * so each object is made later, when a getter or a dependent object first asks for it.
     */
    public ServiceComponent2(
            AppComponent appComponent,
            ServiceModule serviceModule,
            NetConfig netConfig,
            ConfigModule moduleInstance,
            MiscUtils miscUtils) {
        this.appComponent = appComponent;
        // This one module instance is shared by the three listener factories that take a
        // ListenerModule: the cache, close and reward listeners.
        ListenerModule builder = new ListenerModule();
        this.netConfig = netConfig;
        this.moduleInstance = moduleInstance;
        // The core component supplies the executor, clock, tracer, device-info, network-monitor
        // and feature-flag providers used throughout the constructor.
        CoreComponent core = appComponent.coreComponent;
        // Scoped bindings are wrapped in a DoubleCheck unless they already are one.
        Provider sink = SinkFactory.provideSink(core.sinkSource);
        Object marker = DoubleCheck.c;
        this.sinkProvider = !(sink instanceof DoubleCheck) ? new DoubleCheck<>(sink) : sink;
        // The assignment inside the cast stores the provider in the field and keeps a typed local
        // for the next factory. This relies on ContextFactory.create returning a ContextFactory;
        // any other type would throw a ClassCastException and stop construction.
        ContextFactory contextFactory = (ContextFactory) (this.context2Provider = ContextFactory.create(serviceModule));
        ConfigJsonFactory configJsonFactory = (ConfigJsonFactory) (this.jsonProvider = new ConfigJsonFactory(moduleInstance, 2));
        // The config chain runs from context and config JSON to the parsed config, then the config
        // state, then the response JSON. Each step takes the one before it, so these lines cannot
        // be reordered.
        Provider parsedConfig = new ParsedConfigFactory(contextFactory, configJsonFactory, 1);
        if (!(parsedConfig instanceof DoubleCheck)) {
            parsedConfig = new DoubleCheck<>(parsedConfig);
        }
        this.parsedConfigProvider = parsedConfig;
        ConfigStateFactory configStateFactory = (ConfigStateFactory) (this.configStateProvider = new ConfigStateFactory(moduleInstance, parsedConfig, 3));
        // The response JSON is read later by the store and by the three repository-based set
        // contributions for cache, error and response handlers.
        Provider jsonResponse = new ResponseJsonFactory(moduleInstance, configStateFactory, 1);
        if (!(jsonResponse instanceof DoubleCheck)) {
            jsonResponse = new DoubleCheck<>(jsonResponse);
        }
        this.jsonResponseProvider = jsonResponse;
        // The same serializer goes to both the store and the traced store.
        Serializer serializer = Serializers.instance;
        // Receives the local jsonResponse, which is already wrapped, so the store shares the one
        // response-JSON binding.
        Provider store = new StoreFactory(this.context2Provider, core.tracerProvider, jsonResponse, serializer);
        if (!(store instanceof DoubleCheck)) {
            store = new DoubleCheck<>(store);
        }
        this.storeProvider = store;
        // Takes the local store, which is already wrapped, along with the app's context provider.
        Provider fetcher = FetcherFactory.provideFetcher(appComponent.contextProvider, store);
        this.fetcherProvider = !(fetcher instanceof DoubleCheck) ? new DoubleCheck<>(fetcher) : fetcher;
        // Reads this.storeProvider and this.sinkProvider, so both must be assigned first, as they
        // are above.
        Provider uploader = UploaderFactory.create(this.storeProvider, this.sinkProvider, UploadDefaults.policy);
        if (!(uploader instanceof DoubleCheck)) {
            uploader = new DoubleCheck<>(uploader);
        }
        this.uploaderProvider = uploader;
        // The repository depends on the sink, fetcher, executor, uploader and clock, so it must
        // follow all of them. The repository-based listener sets and the engine come after it.
        Provider repository = RepositoryFactory.create(this.sinkProvider, this.fetcherProvider,
                core.executorProvider, uploader, core.clockProvider);
        if (!(repository instanceof DoubleCheck)) {
            repository = new DoubleCheck<>(repository);
        }
        this.repositoryProvider = repository;
        // This one extractor factory is passed to the view controller and to most listener
        // factories below.
        ExtractorFactory extractorFactory = Mp4AtomSniffer.EXTRACTOR_FACTORY;
        // Builds a set-valued contribution from the repository and the response JSON, which is
        // merged into the cache-listener set.
        Provider repositoryCacheListeners = RepositoryListenerFactory.provideCacheListeners(repository, extractorFactory, this.jsonResponseProvider);
        this.repositoryCacheListenersProvider = !(repositoryCacheListeners instanceof DoubleCheck)
                ? new DoubleCheck<>(repositoryCacheListeners) : repositoryCacheListeners;
        // The monitor is shared by the cache listener and the monitor close listener.
        Provider monitor = MonitorFactory.create(appComponent.appContextProvider, this.context2Provider, core.monitorSource);
        if (!(monitor instanceof DoubleCheck)) {
            monitor = new DoubleCheck<>(monitor);
        }
        this.monitorProvider = monitor;
        Provider cacheListener = ResponseJsonFactory.provideCacheListener(builder, monitor);
        this.cacheListenerProvider = !(cacheListener instanceof DoubleCheck) ? new DoubleCheck<>(cacheListener) : cacheListener;
        // The builder's two counts match the calls that follow. Here one call passes a
        // single-entry provider and three pass set providers. Keep these numbers in step when
        // adding a contributor.
        hg.u0_2 cacheListeners = SetFactory.builder(1, 3);
        cacheListeners.c(appComponent.cacheListeners);
        cacheListeners.c(appComponent.extraCacheListeners);
        cacheListeners.c(this.repositoryCacheListenersProvider);
        cacheListeners.b(this.cacheListenerProvider);
        // The merged cache-listener set is stored in its field inside the argument, then given to
        // the session store factory.
        Provider sessionStore = SessionStoreFactory.create(this.cacheListenerSetProvider = cacheListeners.d());
        this.sessionStoreProvider = !(sessionStore instanceof DoubleCheck) ? new DoubleCheck<>(sessionStore) : sessionStore;
        // The task source comes from a static holder and is wrapped only if it is not already one.
        // Six task listener factories and the render task share it.
        Provider taskSource = TaskSourceHolder.provider;
        if (!(taskSource instanceof DoubleCheck)) {
            taskSource = new DoubleCheck<>(taskSource);
        }
        this.taskSourceProvider = taskSource;
        Provider taskLoadListener = TaskLoadListenerFactory.create(taskSource, core.executorProvider);
        this.taskLoadListenerProvider = !(taskLoadListener instanceof DoubleCheck) ? new DoubleCheck<>(taskLoadListener) : taskLoadListener;
        // The request info and request options come straight from serviceModule and are left
        // unwrapped.
        this.requestInfoProvider = RequestInfoFactory.create(serviceModule);
        RequestOptionsFactory requestOptionsFactory = (RequestOptionsFactory) (this.requestOptionsProvider = RequestOptionsFactory.create(serviceModule));
        // Uses the typed RequestOptionsFactory local, which is the same object stored in
        // requestOptionsProvider.
        Provider requestTracker = new RequestTrackerFactory(core.networkMonitorProvider, core.deviceInfoProvider,
                this.context2Provider, requestOptionsFactory);
        if (!(requestTracker instanceof DoubleCheck)) {
            requestTracker = new DoubleCheck<>(requestTracker);
        }
        this.requestTrackerProvider = requestTracker;
        // The view binding is built from netConfig and left unwrapped, unlike the view controller
        // that consumes it.
        ViewFactory viewFactory = (ViewFactory) (this.viewProvider = new ViewFactory(netConfig, 2));
        // The view controller gathers app, core and local bindings. The view load, impression,
        // error, close and open listeners all reuse its wrapped provider.
        Provider viewController = ViewControllerFactory.create(appComponent.contextProvider, extractorFactory,
                core.displayProvider, this.requestInfoProvider, this.context2Provider,
                appComponent.viewHost, requestTracker, viewFactory, core.featureFlagsProvider,
                appComponent.viewOptions, core.viewFlags);
        if (!(viewController instanceof DoubleCheck)) {
            viewController = new DoubleCheck<>(viewController);
        }
        this.viewControllerProvider = viewController;
        // Left unwrapped, as are the other view-controller listeners below.
        this.viewLoadListenerProvider = new ViewLoadListenerFactory(viewController, extractorFactory);
        // Of the calls that follow, three pass single-entry providers and two pass set providers.
        // The load dispatcher built from this set also feeds the load monitor further down.
        hg.u0_2 loadListeners = SetFactory.builder(3, 2);
        loadListeners.b(appComponent.loadListener);
        loadListeners.c(appComponent.loadListeners);
        loadListeners.c(appComponent.extraLoadListeners);
        loadListeners.b(this.taskLoadListenerProvider);
        loadListeners.b(this.viewLoadListenerProvider);
        Provider loadDispatcher = LoadDispatcherFactory.create(this.loadListenerSetProvider = loadListeners.d());
        this.loadDispatcherProvider = !(loadDispatcher instanceof DoubleCheck) ? new DoubleCheck<>(loadDispatcher) : loadDispatcher;
        // The view tracker and view monitor together feed four tracker listeners: impression,
        // error, app-event and metadata.
        Provider viewTracker = ViewTrackerFactory.create(appComponent.contextProvider, core.trackingOptions,
                core.viewportProvider, this.requestInfoProvider, this.context2Provider, core.networkMonitorProvider);
        this.viewTrackerProvider = !(viewTracker instanceof DoubleCheck) ? new DoubleCheck<>(viewTracker) : viewTracker;
        Provider viewMonitor = ViewMonitorFactory.create(appComponent.contextProvider, core.trackingOptions,
                this.requestInfoProvider, this.context2Provider,
                core.networkMonitorProvider, core.monitorSettings,
                appComponent.monitorConfig);
        if (!(viewMonitor instanceof DoubleCheck)) {
            viewMonitor = new DoubleCheck<>(viewMonitor);
        }
        this.viewMonitorProvider = viewMonitor;
        // Takes the wrapped view tracker field and the wrapped viewMonitor local.
        Provider trackerImpressionListener = ImpressionListenerFactory.create(this.viewTrackerProvider, extractorFactory, viewMonitor);
        this.trackerImpressionListenerProvider = !(trackerImpressionListener instanceof DoubleCheck)
                ? new DoubleCheck<>(trackerImpressionListener) : trackerImpressionListener;
        Provider taskImpressionListener = TaskImpressionListenerFactory.create(this.taskSourceProvider, core.executorProvider);
        this.taskImpressionListenerProvider = !(taskImpressionListener instanceof DoubleCheck)
                ? new DoubleCheck<>(taskImpressionListener) : taskImpressionListener;
        this.viewImpressionListenerProvider = ViewImpressionListenerFactory.create(this.viewControllerProvider, extractorFactory);
        // Five single-entry providers and two set providers follow. The impression dispatcher is
        // later used by the engine, the remote client and both builder getters.
        hg.u0_2 impressionListeners = SetFactory.builder(5, 2);
        impressionListeners.b(appComponent.impressionListener);
        impressionListeners.b(appComponent.extraImpressionListener);
        impressionListeners.c(appComponent.impressionListeners);
        impressionListeners.c(appComponent.extraImpressionListeners);
        impressionListeners.b(this.trackerImpressionListenerProvider);
        impressionListeners.b(this.taskImpressionListenerProvider);
        impressionListeners.b(this.viewImpressionListenerProvider);
        Provider impressionDispatcher = ImpressionDispatcherFactory.create(this.impressionListenerSetProvider = impressionListeners.d());
        this.impressionDispatcherProvider = !(impressionDispatcher instanceof DoubleCheck)
                ? new DoubleCheck<>(impressionDispatcher) : impressionDispatcher;
        // Like the cache contribution, this is a set-valued contribution from the repository, the
        // extractor factory and the response JSON.
        Provider repositoryErrorListeners = RepositoryErrorListenersFactory.create(this.repositoryProvider, extractorFactory, this.jsonResponseProvider);
        this.repositoryErrorListenersProvider = !(repositoryErrorListeners instanceof DoubleCheck)
                ? new DoubleCheck<>(repositoryErrorListeners) : repositoryErrorListeners;
        Provider trackerErrorListener = RepositoryListenerFactory.provideErrorListener(this.viewTrackerProvider, extractorFactory, this.viewMonitorProvider);
        this.trackerErrorListenerProvider = !(trackerErrorListener instanceof DoubleCheck)
                ? new DoubleCheck<>(trackerErrorListener) : trackerErrorListener;
        Provider taskErrorListener = new TaskErrorListenerFactory(this.taskSourceProvider, core.executorProvider);
        this.taskErrorListenerProvider = !(taskErrorListener instanceof DoubleCheck)
                ? new DoubleCheck<>(taskErrorListener) : taskErrorListener;
        Provider taskShowListener = TaskShowListenerFactory.create(this.taskSourceProvider, core.executorProvider);
        this.taskShowListenerProvider = !(taskShowListener instanceof DoubleCheck)
                ? new DoubleCheck<>(taskShowListener) : taskShowListener;
        // The status tracker comes from a static holder, like the task source. It is also handed
        // to the task runner.
        Provider statusTracker = StatusTrackerHolder.provider;
        if (!(statusTracker instanceof DoubleCheck)) {
            statusTracker = new DoubleCheck<>(statusTracker);
        }
        this.statusTrackerProvider = statusTracker;
        // Left unwrapped. It is the only listener built from the status tracker.
        this.statusShowListenerProvider = new StatusShowListenerFactory(statusTracker, extractorFactory);
        // Two single-entry providers and one set provider follow. The show dispatcher also takes
        // context2Provider.
        hg.u0_2 showListeners = SetFactory.builder(2, 1);
        showListeners.c(appComponent.showListeners);
        showListeners.b(this.taskShowListenerProvider);
        showListeners.b(this.statusShowListenerProvider);
        Provider showDispatcher = ShowDispatcherFactory.create(this.showListenerSetProvider = showListeners.d(), this.context2Provider);
        if (!(showDispatcher instanceof DoubleCheck)) {
            showDispatcher = new DoubleCheck<>(showDispatcher);
        }
        this.showDispatcherProvider = showDispatcher;
        // The show dispatcher feeds an error listener, so the error-listener set must be built
        // after the show dispatcher.
        this.showErrorListenerProvider = ShowErrorListenerFactory.create(showDispatcher, extractorFactory);
        this.viewErrorListenerProvider = ViewErrorListenerFactory.create(this.viewControllerProvider, extractorFactory);
        // The session config is used by the session logger, session holder, engine, coordinator,
        // all five tasks and the task runner.
        SessionConfigFactory sessionConfigFactory = (SessionConfigFactory) (this.sessionConfigProvider = new SessionConfigFactory(netConfig, 1));
        Provider sessionLogger = new SessionLoggerFactory(sessionConfigFactory, this.configStateProvider);
        if (!(sessionLogger instanceof DoubleCheck)) {
            sessionLogger = new DoubleCheck<>(sessionLogger);
        }
        this.sessionLoggerProvider = sessionLogger;
        // The session logger feeds an error listener through moduleInstance.
        this.sessionErrorListenerProvider = new SessionErrorListenerFactory(moduleInstance, sessionLogger, 1);
        // This is the largest set: seven single-entry providers and three set providers. It
        // includes the show and session error listeners, which is why it follows both.
        hg.u0_2 errorListeners = SetFactory.builder(7, 3);
        errorListeners.b(appComponent.errorListener);
        errorListeners.b(appComponent.extraErrorListener);
        errorListeners.c(appComponent.errorListeners);
        errorListeners.c(appComponent.extraErrorListeners);
        errorListeners.c(this.repositoryErrorListenersProvider);
        errorListeners.b(this.trackerErrorListenerProvider);
        errorListeners.b(this.taskErrorListenerProvider);
        errorListeners.b(this.showErrorListenerProvider);
        errorListeners.b(this.viewErrorListenerProvider);
        errorListeners.b(this.sessionErrorListenerProvider);
        Provider errorDispatcher = DispatcherFactory.provideErrorDispatcher(this.errorListenerSetProvider = errorListeners.d());
        this.errorDispatcherProvider = !(errorDispatcher instanceof DoubleCheck) ? new DoubleCheck<>(errorDispatcher) : errorDispatcher;
        // The visibility tracker is built from context2 and core device info.
        Provider visibilityTracker = FetcherFactory.provideVisibilityTracker(this.context2Provider, core.deviceInfoProvider);
        if (!(visibilityTracker instanceof DoubleCheck)) {
            visibilityTracker = new DoubleCheck<>(visibilityTracker);
        }
        this.visibilityTrackerProvider = visibilityTracker;
        this.visibilityListenerProvider = VisibilityListenerFactory.create(visibilityTracker, extractorFactory);
        // One set provider from the app component and one local listener follow.
        hg.u0_2 visibilityListeners = SetFactory.builder(1, 1);
        visibilityListeners.c(appComponent.visibilityListeners);
        visibilityListeners.b(this.visibilityListenerProvider);
        Provider visibilityDispatcher = DispatcherFactory.provideVisibilityDispatcher(this.visibilityListenerSetProvider = visibilityListeners.d());
        this.visibilityDispatcherProvider = !(visibilityDispatcher instanceof DoubleCheck)
                ? new DoubleCheck<>(visibilityDispatcher) : visibilityDispatcher;
        // Built from the shared ListenerModule and the same monitor that backs the cache listener.
        Provider monitorCloseListener = ConfigStateFactory.provideCloseListener(builder, this.monitorProvider);
        this.monitorCloseListenerProvider = !(monitorCloseListener instanceof DoubleCheck)
                ? new DoubleCheck<>(monitorCloseListener) : monitorCloseListener;
        this.viewCloseListenerProvider = ViewCloseListenerFactory.create(this.viewControllerProvider, extractorFactory);
        // Six single-entry providers and three set providers follow. The close dispatcher built
        // from them is later passed to the render task.
        hg.u0_2 closeListeners = SetFactory.builder(6, 3);
        closeListeners.b(appComponent.closeListener);
        closeListeners.b(appComponent.extraCloseListener);
        closeListeners.b(appComponent.lateCloseListener);
        closeListeners.c(appComponent.closeListeners);
        closeListeners.c(appComponent.extraCloseListeners);
        closeListeners.c(appComponent.lateCloseListeners);
        closeListeners.b(appComponent.finalCloseListener);
        closeListeners.b(this.monitorCloseListenerProvider);
        closeListeners.b(this.viewCloseListenerProvider);
        Provider closeDispatcher = SinkFactory.provideCloseDispatcher(this.closeListenerSetProvider = closeListeners.d());
        this.closeDispatcherProvider = !(closeDispatcher instanceof DoubleCheck) ? new DoubleCheck<>(closeDispatcher) : closeDispatcher;
        // The load monitor depends on the load dispatcher, and the monitor reward listener depends
        // on the load monitor. So the reward set can only be built after the load dispatcher
        // exists.
        Provider loadMonitor = LoadMonitorFactory.create(this.loadDispatcherProvider);
        if (!(loadMonitor instanceof DoubleCheck)) {
            loadMonitor = new DoubleCheck<>(loadMonitor);
        }
        this.loadMonitorProvider = loadMonitor;
        this.monitorRewardListenerProvider = new MonitorRewardListenerFactory(builder, loadMonitor);
        Provider taskRewardListener = TaskRewardListenerFactory.create(this.taskSourceProvider, core.executorProvider);
        this.taskRewardListenerProvider = !(taskRewardListener instanceof DoubleCheck)
                ? new DoubleCheck<>(taskRewardListener) : taskRewardListener;
        // Two single-entry providers and one set provider follow.
        hg.u0_2 rewardListeners = SetFactory.builder(2, 1);
        rewardListeners.c(appComponent.rewardListeners);
        rewardListeners.b(this.monitorRewardListenerProvider);
        rewardListeners.b(this.taskRewardListenerProvider);
        Provider rewardDispatcher = RewardDispatcherFactory.create(this.rewardListenerSetProvider = rewardListeners.d());
        this.rewardDispatcherProvider = !(rewardDispatcher instanceof DoubleCheck) ? new DoubleCheck<>(rewardDispatcher) : rewardDispatcher;
        // Zero single-entry providers and one set provider follow, so the player set holds only
        // the app component's contributions. The cast on the next line needs the built provider to
        // be a SetFactory.
        hg.u0_2 playerListeners = SetFactory.builder(0, 1);
        playerListeners.c(appComponent.playerListeners);
        SetFactory playerListenerSet = (SetFactory) (this.playerListenerSetProvider = playerListeners.d());
        Provider playerEventDispatcher = new PlayerEventDispatcherFactory(playerListenerSet);
        this.playerEventDispatcherProvider = !(playerEventDispatcher instanceof DoubleCheck)
                ? new DoubleCheck<>(playerEventDispatcher) : playerEventDispatcher;
        Provider trackerAppEventListener = AppEventListenerFactory.create(this.viewTrackerProvider, extractorFactory, this.viewMonitorProvider);
        this.trackerAppEventListenerProvider = !(trackerAppEventListener instanceof DoubleCheck)
                ? new DoubleCheck<>(trackerAppEventListener) : trackerAppEventListener;
        // One single-entry provider and no set providers follow. The only app-event listener is
        // the tracker one.
        hg.u0_2 appEventListeners = SetFactory.builder(1, 0);
        appEventListeners.b(this.trackerAppEventListenerProvider);
        Provider appEventDispatcher = AppEventDispatcherFactory.create(this.appEventListenerSetProvider = appEventListeners.d());
        this.appEventDispatcherProvider = !(appEventDispatcher instanceof DoubleCheck)
                ? new DoubleCheck<>(appEventDispatcher) : appEventDispatcher;
        Provider taskOpenListener = TaskOpenListenerFactory.create(this.taskSourceProvider, core.executorProvider);
        this.taskOpenListenerProvider = !(taskOpenListener instanceof DoubleCheck)
                ? new DoubleCheck<>(taskOpenListener) : taskOpenListener;
        this.viewOpenListenerProvider = ViewOpenListenerFactory.create(this.viewControllerProvider, extractorFactory);
        // Two single-entry providers and one set provider follow.
        hg.u0_2 openListeners = SetFactory.builder(2, 1);
        openListeners.c(appComponent.openListeners);
        openListeners.b(this.taskOpenListenerProvider);
        openListeners.b(this.viewOpenListenerProvider);
        // The open dispatcher is stored unwrapped, and the metadata dispatcher below takes it, so
        // this line must come first.
        this.openDispatcherProvider = OpenDispatcherFactory.create(this.openListenerSetProvider = openListeners.d());
        Provider trackerMetadataListener = MetadataListenerFactory.create(this.viewTrackerProvider, extractorFactory, this.viewMonitorProvider);
        this.trackerMetadataListenerProvider = !(trackerMetadataListener instanceof DoubleCheck)
                ? new DoubleCheck<>(trackerMetadataListener) : trackerMetadataListener;
        // One single-entry provider and no set providers follow.
        hg.u0_2 metadataListeners = SetFactory.builder(1, 0);
        metadataListeners.b(this.trackerMetadataListenerProvider);
        SetFactory metadataListenerSet = (SetFactory) (this.metadataListenerSetProvider = metadataListeners.d());
        Provider metadataDispatcher = MetadataDispatcherFactory.create(this.openDispatcherProvider, metadataListenerSet, extractorFactory);
        this.metadataDispatcherProvider = !(metadataDispatcher instanceof DoubleCheck)
                ? new DoubleCheck<>(metadataDispatcher) : metadataDispatcher;
        // The String binding is a DispatcherFactory built from serviceModule. It feeds the render
        // config and the init, load and show tasks.
        DispatcherFactory dispatcherFactory = (DispatcherFactory) (this.stringProvider = DispatcherFactory.create(serviceModule));
        this.renderConfigProvider = new RenderConfigFactory(this.context2Provider, dispatcherFactory, appComponent.localeInfoProvider);
        // The render task uses the session store, close dispatcher, render config and task source,
        // and it is later handed to the task runner. It is left unwrapped.
        this.renderTaskProvider = RenderTaskFactory.create(this.requestInfoProvider, this.context2Provider,
                this.sessionStoreProvider, this.closeDispatcherProvider, appComponent.renderOptions,
                this.renderConfigProvider, this.taskSourceProvider);
        // The settings come from moduleInstance. The schedule config is built from the settings
        // and the core clock.
        SettingsFactory settingsFactory = (SettingsFactory) (this.settingsProvider = new SettingsFactory(moduleInstance, 3));
        Provider scheduleConfig = new ScheduleConfigFactory(settingsFactory, core.clockProvider, 1);
        this.scheduleConfigProvider = !(scheduleConfig instanceof DoubleCheck) ? new DoubleCheck<>(scheduleConfig) : scheduleConfig;
        Provider repositoryResponseHandlers = ResponseHandlersFactory.create(this.repositoryProvider, extractorFactory, this.jsonResponseProvider);
        this.repositoryResponseHandlersProvider = !(repositoryResponseHandlers instanceof DoubleCheck)
                ? new DoubleCheck<>(repositoryResponseHandlers) : repositoryResponseHandlers;
        // No single-entry providers and two set providers follow: the app's handlers and the
        // repository's handlers.
        hg.u0_2 responseHandlers = SetFactory.builder(0, 2);
        responseHandlers.c(appComponent.responseHandlers);
        responseHandlers.c(this.repositoryResponseHandlersProvider);
        this.responseHandlerSetProvider = responseHandlers.d();
        // The response dispatcher takes the merged handler set, and the engine then consumes it.
        Provider responseDispatcher = new ResponseDispatcherFactory(appComponent.appContextProvider,
                this.responseHandlerSetProvider, this.context2Provider);
        this.responseDispatcherProvider = !(responseDispatcher instanceof DoubleCheck)
                ? new DoubleCheck<>(responseDispatcher) : responseDispatcher;
        // The engine takes sixteen dependencies, including the error and impression dispatchers,
        // the repository, the schedule config and the response dispatcher. All of them must be
        // assigned above this point.
        Provider engine = new ServiceEngineFactory(appComponent.appContextProvider, appComponent.serviceContextProvider,
                this.jsonProvider, this.settingsProvider, this.sessionConfigProvider, core.featureFlagsProvider,
                this.errorDispatcherProvider, this.impressionDispatcherProvider, this.context2Provider,
                core.tracerProvider, appComponent.appInfoProvider, this.repositoryProvider,
                this.scheduleConfigProvider, core.clockProvider, this.responseDispatcherProvider,
                core.deviceInfoProvider);
        if (!(engine instanceof DoubleCheck)) {
            engine = new DoubleCheck<>(engine);
        }
        this.engineProvider = engine;
        // The engine handle pairs moduleInstance with the wrapped engine and is left unwrapped.
        // The result handler and the task runner use it.
        this.engineHandleProvider = new EngineHandleFactory(moduleInstance, engine, 2);
        // The traced store uses only the tracer and the shared serializer. It does not take
        // context2 or the response JSON, unlike storeProvider.
        Provider tracedStore = new TracedStoreFactory(core.tracerProvider, serializer);
        if (!(tracedStore instanceof DoubleCheck)) {
            tracedStore = new DoubleCheck<>(tracedStore);
        }
        this.tracedStoreProvider = tracedStore;
        // The result store is shared by the result handler and the event dispatcher.
        Provider resultStore = new ResultStoreFactory(tracedStore, core.executorProvider,
                appComponent.appContextProvider, core.clockProvider, 1);
        this.resultStoreProvider = !(resultStore instanceof DoubleCheck) ? new DoubleCheck<>(resultStore) : resultStore;
        // The result handler and the settings handler share the app's result cache and the
        // settings binding. Neither is wrapped.
        this.resultHandlerProvider = new ResultHandlerFactory(appComponent.resultCacheProvider, this.settingsProvider,
                this.resultStoreProvider, this.engineHandleProvider, 0);
        this.settingsHandlerProvider = new SettingsHandlerFactory(appComponent.resultCacheProvider, this.settingsProvider, 0);
        // The session holder, built from the session config, feeds the session gate. The
        // coordinator and the task runner both take that gate.
        SessionHolderFactory sessionHolderFactory = (SessionHolderFactory) (this.sessionHolderProvider = new SessionHolderFactory(this.sessionConfigProvider, 2));
        Provider sessionGate = new SessionGateFactory(sessionHolderFactory, 1);
        this.sessionGateProvider = !(sessionGate instanceof DoubleCheck) ? new DoubleCheck<>(sessionGate) : sessionGate;
        // The coordinator is left unwrapped. The view task and the task runner take it.
        this.coordinatorProvider = CoordinatorFactory.create(appComponent.coordinatorOptions, appComponent.appInfoProvider,
                this.configStateProvider, this.sessionConfigProvider, this.resultHandlerProvider,
                this.settingsHandlerProvider, core.executorProvider, extractorFactory, this.sessionGateProvider);
        // The task runner is bound through a delegate because the tasks below depend on it.
        this.taskRunnerProvider = new DelegateFactory<>();
        // The init, load, show, close and view tasks receive taskRunnerProvider while it has no
        // delegate yet. None of them may call get() on it before the constructor sets the
        // delegate.
        Provider initTask = new InitTaskFactory(this.stringProvider, this.taskRunnerProvider, this.sessionConfigProvider);
        this.initTaskProvider = !(initTask instanceof DoubleCheck) ? new DoubleCheck<>(initTask) : initTask;
        Provider loadTask = new LoadTaskFactory(this.stringProvider, this.taskRunnerProvider, this.sessionConfigProvider, 1);
        this.loadTaskProvider = !(loadTask instanceof DoubleCheck) ? new DoubleCheck<>(loadTask) : loadTask;
        Provider showTask = new ShowTaskFactory(this.stringProvider, this.taskRunnerProvider, this.sessionConfigProvider);
        this.showTaskProvider = !(showTask instanceof DoubleCheck) ? new DoubleCheck<>(showTask) : showTask;
        // The same factory class that builds the settings handler is used here, with different
        // arguments, to build the close task.
        Provider closeTask = new SettingsHandlerFactory(this.taskRunnerProvider, this.sessionConfigProvider, 1);
        this.closeTaskProvider = !(closeTask instanceof DoubleCheck) ? new DoubleCheck<>(closeTask) : closeTask;
        Provider viewTask = new ViewTaskFactory(appComponent.contextProvider, this.sessionConfigProvider,
                this.coordinatorProvider, this.taskRunnerProvider);
        this.viewTaskProvider = !(viewTask instanceof DoubleCheck) ? new DoubleCheck<>(viewTask) : viewTask;
        // The config validator is built from netConfig and app bindings, left unwrapped, and taken
        // by the task runner.
        this.configValidatorProvider = new ConfigValidatorFactory(netConfig, appComponent.contextProvider, appComponent.appInfoProvider);
        // The delegate is kept in a local so the delegate can be set on it after the runner's
        // factory is created.
        Provider<TaskRunner> pendingTaskRunner = this.taskRunnerProvider;
        // The runner's factory takes the five tasks, and each task holds taskRunnerProvider. The
        // delegate is what closes this cycle.
        Provider taskRunner = TaskRunnerFactory.create(this.renderTaskProvider, core.executorProvider,
                this.sessionConfigProvider, this.engineHandleProvider, this.coordinatorProvider,
                this.configStateProvider, appComponent.serviceContextProvider,
                this.initTaskProvider, this.loadTaskProvider, this.showTaskProvider,
                this.closeTaskProvider, this.viewTaskProvider, this.configValidatorProvider,
                core.featureFlagsProvider, core.tracerProvider, appComponent.contextProvider,
                this.sessionGateProvider, this.statusTrackerProvider);
        // After this call, taskRunnerProvider resolves through the wrapped runner, both for the
        // tasks and for getTaskRunner.
        DelegateFactory.setDelegate(pendingTaskRunner, !(taskRunner instanceof DoubleCheck) ? new DoubleCheck<>(taskRunner) : taskRunner);
        // The remote client combines the impression, load and reward dispatchers with app-level
        // registry and event-hub bindings, context2 and the request options.
        Provider remoteClient = new RemoteClientFactory(this.impressionDispatcherProvider, this.loadDispatcherProvider,
                appComponent.listenerRegistryProvider, this.rewardDispatcherProvider,
                appComponent.eventHubProvider, this.context2Provider, this.requestOptionsProvider);
        this.remoteClientProvider = !(remoteClient instanceof DoubleCheck) ? new DoubleCheck<>(remoteClient) : remoteClient;
        // ShowDispatcherFactory is reused through its constructor, this time to produce a
        // ResponseDispatcher binding from the app context and context2.
        Provider viewResponseDispatcher = new ShowDispatcherFactory(appComponent.appContextProvider, this.context2Provider, 1);
        this.viewResponseDispatcherProvider = !(viewResponseDispatcher instanceof DoubleCheck)
                ? new DoubleCheck<>(viewResponseDispatcher) : viewResponseDispatcher;
        // The event dispatcher is the last binding. It joins the core executor, the result store
        // and the second response dispatcher.
        Provider eventDispatcher = new EventDispatcherFactory(core.executorProvider,
                this.resultStoreProvider, this.viewResponseDispatcherProvider);
        this.eventDispatcherProvider = !(eventDispatcher instanceof DoubleCheck) ? new DoubleCheck<>(eventDispatcher) : eventDispatcher;
    }

    /**
     * This getter and the plain getters below each return what the stored provider yields. For the
     * wrapped fields, that follows DoubleCheck rather than a fresh factory call.
     */
    @Override
    public final SessionStore getSessionStore() {
        return sessionStoreProvider.get();
    }

    @Override
    public final LoadDispatcher getLoadDispatcher() {
        return loadDispatcherProvider.get();
    }

    @Override
    public final ImpressionDispatcher getImpressionDispatcher() {
        return impressionDispatcherProvider.get();
    }

    @Override
    public final ErrorDispatcher getErrorDispatcher() {
        return errorDispatcherProvider.get();
    }

    @Override
    public final VisibilityDispatcher getVisibilityDispatcher() {
        return visibilityDispatcherProvider.get();
    }

    /**
     * A new builder is made on each call. The nine arguments are taken in a fixed order that must
     * match the constructor: impression, error, load, close, event hub, reward, player, app-event,
     * metadata.
     */
    @Override
    public final ReportBuilder getReportBuilder() {
        return new ReportBuilder(
                impressionDispatcherProvider.get(),
                errorDispatcherProvider.get(),
                loadDispatcherProvider.get(),
                closeDispatcherProvider.get(),
                appComponent.eventHubProvider.get(),
                rewardDispatcherProvider.get(),
                playerEventDispatcherProvider.get(),
                appEventDispatcherProvider.get(),
                metadataDispatcherProvider.get());
    }

    /**
     * Passes the same nine dispatchers in the same order as getReportBuilder. Keep the two lists
     * in step.
     */
    @Override
    public final DiagnosticsBuilder getDiagnosticsBuilder() {
        return new DiagnosticsBuilder(
                impressionDispatcherProvider.get(),
                errorDispatcherProvider.get(),
                loadDispatcherProvider.get(),
                closeDispatcherProvider.get(),
                appComponent.eventHubProvider.get(),
                rewardDispatcherProvider.get(),
                playerEventDispatcherProvider.get(),
                appEventDispatcherProvider.get(),
                metadataDispatcherProvider.get());
    }

    /**
     * Resolves through the DelegateFactory, whose delegate was set at the end of the constructor.
     */
    @Override
    public final TaskRunner getTaskRunner() {
        return taskRunnerProvider.get();
    }

    /**
     * Builds a fresh factory on each call. It reads the session config and settings straight from
     * netConfig and moduleInstance, not through sessionConfigProvider or settingsProvider.
     */
    @Override
    public final LogEntryFactory getLogEntryFactory() {
        ServiceContext serviceContext = SessionConfigFactory.provideServiceContext(appComponent.sessionModule);
        SessionConfig sessionConfig = (SessionConfig) netConfig.sessionConfig;
        // A null session config throws a NullPointerException with this message, so no factory is
        // built. The settings check below works the same way.
        Objects.requireNonNull(sessionConfig, "Cannot return null from a non-@Nullable @Provides method");
        ServiceSettings settings = (ServiceSettings) this.moduleInstance.settings;
        Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable @Provides method");
        // The view task is passed as a Lazy handle rather than an instance, so the factory gets it
        // only when it asks.
        Lazy viewTask = DoubleCheck.lazy(viewTaskProvider);
        return new LogEntryFactory(serviceContext, sessionConfig, settings, viewTask);
    }

    @Override
    public final RemoteClient getRemoteClient() {
        return remoteClientProvider.get();
    }

    @Override
    public final EventDispatcher getEventDispatcher() {
        return eventDispatcherProvider.get();
    }
}
