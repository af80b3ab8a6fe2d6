/*
 * Builds a dependency graph in its constructor and hands the results out through the overridden
 * getters and create methods. The constructor reads providers from the parent component, its app
 * component and the service, multibinder and settings modules, and creates each local provider in
 * dependency order, keeping it in a field so that later steps and the getters can use it. Listener
 * entries are gathered into set providers that feed dispatchers for metrics, sessions, registries,
 * pings, caching, prices, client events, session state, consent, network, logs, holders and data.
 * Getters only call get on these fields, while the create methods build new objects around them.
 */
package app.di4;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import callbacks.PriceListener;
import client.ClientEvents;
import collect.SetBuilder;
import app.common.MiscUtils;
import common.SharedProviders;
import helpers.Defaults;
import app.util2.SharedHelpers;
import modules.ListenerModule;
import parcel.ParcelWriter;
import report.ReportBuilder;
import app.loader.ServiceModule;
import settings.SettingsParser;

public final class AppComponent2 extends BaseAdComponent {
    /**
     * Kept as a field because createBridgeHub reads its eventSettings, coreModule, stateStore,
     * appContext and appComponent providers after construction.
     */
    public final ParentComponent parentComponent;
    /**
     * The constructor's serviceModule; createBridgeHub calls RequestParamsFactory.provide and
     * Context2Factory.provide on it directly rather than going through the packageHelper and
     * storage providers.
     */
    public final ServiceModule sessionConfig;
    /**
     * The multibinder argument; the constructor passes it to several factories, and
     * createBridgeHub reads its analytics field and gives it to LoaderFactory.
     */
    public final Multibinder environment;
    /**
     * Read only for its mode value, which createBridgeHub passes to BridgeHub.
     */
    public final SettingsModule settings;
    /**
     * Context2Factory built from the service module and never wrapped; it is an input to more
     * factories than any other local provider, so it is assigned first.
     */
    public Provider2<Context2> storage;
    public Provider2 eventBus;
    public Provider2<ProviderEntry<Cache>> requestFlow;
    public Provider2<Sink> networkInfo;
    public Provider2<JSONObject> jsonConfig;
    public Provider2<Store> deviceInfo;
    public Provider2<Fetcher> sessionState;
    public Provider2<Uploader2> userState;
    public Provider2<Repository> connectionState;
    public Provider2<Set<ProviderEntry<Cache>>> sessionManager;
    /**
     * Despite its name, this holds the set provider built for the recorder, made from the parent's
     * cache listener sets, requestFlow and sessionManager.
     */
    public Provider2<Set<ProviderEntry<Cache>>> clickListeners;
    public Provider2<Recorder> listeners;
    public Provider2<TaskTracker> executor;
    public Provider2<ProviderEntry<SessionListener>> scheduler;
    public Provider2<RequestParams> packageHelper;
    public Provider2<PackageStore> packageStore;
    public Provider2<AppState> appStateProvider;
    public Provider2<View> mainThreadProxy;
    public Provider2<ImpressionLoader> impressionLoader;
    public Provider2<ProviderEntry<SessionListener>> eventFilter;
    public Provider2<WebViewRegistry> webViewRegistry;
    public Provider2<DisplayConfig> displayConfig;
    public Provider2<ProviderEntry<MetricsListener>> inputHandler;
    public Provider2<ProviderEntry<MetricsListener>> deviceBridge;
    public Provider2<ProviderEntry<IdentityListener>> bridgeProvider;
    public Provider2<Set<ProviderEntry<IdentityListener>>> allowedSet;
    public Provider2<IdentitySource> identityProvider;
    public Provider2<ProviderEntry<MetricsListener>> tokenProvider;
    public Provider2<ProviderEntry<MetricsListener>> fetchProvider;
    public Provider2<Set<ProviderEntry<MetricsListener>>> configFetch;
    public Provider2<Set<ProviderEntry<MetricsListener>>> interceptorSet;
    public Provider2<Metrics> metricsProvider;
    public Provider2<Worker> workerProvider;
    public Provider2<Set<ProviderEntry<SessionListener>>> cancelableSet;
    public Provider2<BridgeCache> bridgeCache;
    public Provider2<View> viewStore;
    public Provider2<AdStore> adStore;
    public Provider2<ProviderEntry<SessionListener>> reportSender;
    public Provider2<Set<ProviderEntry<SessionListener>>> reportSet;
    public Provider2<Session> cacheProvider;
    public Provider2<ProviderEntry<RegistryListener>> adsFactory;
    public Provider2<ProviderEntry<RegistryListener>> interstitialProvider;
    public Provider2<ProviderEntry<RegistryListener>> rewardProvider;
    public Provider2<Set<ProviderEntry<RegistryListener>>> rewardSet;
    public Provider2<AdRegistry> sessionSource;
    public Provider2<AdsTracker> adsProvider;
    public Provider2<ProviderEntry<PingListener>> adsSource;
    public Provider2<Set<ProviderEntry<PingListener>>> adsSourceSet;
    public Provider2<Pinger> mediaProvider;
    public Provider2<ProviderEntry<CacheListener>> bannerListener;
    public Provider2<ProviderEntry<CacheListener>> interstitialListener;
    public Provider2<Analytics> analyticsProvider;
    public Provider2<Bidder> bidderProvider;
    public Provider2<ProviderEntry<CacheListener>> mediationProvider;
    public Provider2<ProviderEntry<CacheListener>> mediationSource;
    public Provider2<Set<ProviderEntry<CacheListener>>> adListenerSet;
    public Provider2<CacheDispatcher> cacheManager;
    public Provider2<Schedule> scheduleProvider;
    public Provider2<ProviderEntry<PriceListener>> priceProvider;
    public Provider2<ProviderEntry<PriceListener>> priceSource;
    public Provider2<ProviderEntry<PriceListener>> priceCache;
    public Provider2<Set<ProviderEntry<PriceListener>>> priceSet;
    public Provider2<PriceDispatcher> priceList;
    public Provider2<Set<ProviderEntry<ClientEvents.Listener>>> clientSet;
    public Provider2<ClientDispatcher> clientProvider;
    public Provider2<ProviderEntry<SessionStateListener>> sessionListener;
    public Provider2<Set<ProviderEntry<SessionStateListener>>> sessionSet;
    public Provider2<Set<ProviderEntry<SessionStateListener>>> sessionSetB;
    public Provider2<SessionStateDispatcher> sessionHolder;
    public Provider2<ProviderEntry<ConsentListener>> consentProvider;
    public Provider2<ProviderEntry<ConsentListener>> consentSource;
    public Provider2<Set<ProviderEntry<ConsentListener>>> consentSet;
    public Provider2<Set<ProviderEntry<ConsentListener>>> consentSetB;
    public Provider2<ConsentDispatcher> consentManager;
    public Provider2<ProviderEntry<NetworkListener>> schedulerSource;
    public Provider2<Set<ProviderEntry<NetworkListener>>> schedulerSet;
    public Provider2<NetworkDispatcher> networkProvider;
    /**
     * Holds the log entries set from LogEntriesFactory, not network listeners; networkSetB is the
     * full log listener set that also includes the parent's log listeners.
     */
    public Provider2<Set<ProviderEntry<LogListener>>> networkSet;
    public Provider2<Set<ProviderEntry<LogListener>>> networkSetB;
    public Provider2<LogDispatcher> logProvider;
    public Provider2<Logger> logger;
    public Provider2<ReportBuilder> reportBuilder;
    public Provider2<ProviderEntry<HolderListener>> cacheSource;
    public Provider2<Set<ProviderEntry<HolderListener>>> cacheSet;
    public Provider2<HolderDispatcher> cacheHolder;
    public Provider2<TaskQueue> dataProvider;
    public Provider2<DataHolder> dataHolder;
    public Provider2<Set<ProviderEntry<DataListener>>> dataSet;
    public Provider2<Set<ProviderEntry<DataListener>>> dataSetB;
    public Provider2<DataDispatcher> dataSource;
    public Provider2<RequestPool> modelProvider;

    /**
     * Each step reads fields assigned by earlier steps (for example, jsonConfig is read by the
     * cache, config and log entry factories), so moving a step above the one that assigns its
     * input passes a null provider into a factory.
     */
    public AppComponent2(ParentComponent parent, ServiceModule serviceModule, Multibinder multibinder,
            SettingsModule settingsModule, MiscUtils miscUtils) {
        this.parentComponent = parent;
        // One ListenerModule instance is shared by the requestFlow, bannerListener and
        // priceProvider factories.
        ListenerModule listenerModule = new ListenerModule();
        this.sessionConfig = serviceModule;
        this.environment = multibinder;
        this.settings = settingsModule;
        // Used only by ReportBuilderFactory, and settingsParser only by LoggerFactory; neither is
        // kept as a field.
        SharedHelpers sharedHelpers = new SharedHelpers();
        SettingsParser settingsParser = new SettingsParser();
        // The same object is stored as the storage provider and kept as a typed local, so
        // EntryFactory gets it without another cast.
        Context2Factory contextFactory = (Context2Factory) (this.storage = Context2Factory.create(serviceModule));
        // Providers are wrapped in DoubleCheck so that each instance is created only once.
        Provider2 eventBusSource = EntryFactory.create(parent.appContext, contextFactory, parent.appComponent.cacheConfig);
        Object unset = DoubleCheck.UNSET;
        // The instanceof check avoids wrapping a provider that is already a DoubleCheck a second
        // time; the same guard is repeated for every wrapped provider below.
        if (!(eventBusSource instanceof DoubleCheck)) {
            eventBusSource = new DoubleCheck<>(eventBusSource);
        }
        eventBus = eventBusSource;
        Provider2 requestFlowSource = CacheEntryFactory.create(listenerModule, eventBusSource);
        this.requestFlow = !(requestFlowSource instanceof DoubleCheck) ? new DoubleCheck<>(requestFlowSource) : requestFlowSource;
        Provider2 sinkSource = DispatcherFactories.sink(parent.appComponent.sinkConfig);
        this.networkInfo = !(sinkSource instanceof DoubleCheck) ? new DoubleCheck<>(sinkSource) : sinkSource;
        Provider2 jsonSource = ConfigFactories.jsonConfig(this.storage);
        if (!(jsonSource instanceof DoubleCheck)) {
            jsonSource = new DoubleCheck<>(jsonSource);
        }
        this.jsonConfig = jsonSource;
        Provider2<Context2> contextSource = this.storage;
        Provider2<Settings2> settingsSource = parent.appComponent.settings;
        JsonAppender jsonAppender = Defaults.jsonAppender;
        // Built with its constructor and not a create method, but it still goes through the same
        // guard; Defaults.jsonAppender is a static value passed in as is.
        Provider2 storeSource = new StoreFactory(contextSource, settingsSource, jsonSource, jsonAppender);
        if (!(storeSource instanceof DoubleCheck)) {
            storeSource = new DoubleCheck<>(storeSource);
        }
        deviceInfo = storeSource;
        Provider2 fetcherSource = FetcherFactories.fetcher(parent.context, storeSource);
        this.sessionState = !(fetcherSource instanceof DoubleCheck) ? new DoubleCheck<>(fetcherSource) : fetcherSource;
        // Needs deviceInfo and networkInfo, so both must already be assigned; UploadPolicy.DEFAULT
        // is fixed here rather than injected.
        Provider2 uploaderSource = UploaderFactory.create(deviceInfo, this.networkInfo, UploadPolicy.DEFAULT);
        if (!(uploaderSource instanceof DoubleCheck)) {
            uploaderSource = new DoubleCheck<>(uploaderSource);
        }
        userState = uploaderSource;
        Provider2<Sink> sink = this.networkInfo;
        Provider2<Fetcher> fetcher = this.sessionState;
        AppComponentImpl repositoryComponent = parent.appComponent;
        // Combines the sink, fetcher and uploader built above with the app component's executor
        // and main looper providers; connectionState is later an input to the config and log entry
        // factories and to the task queue.
        Provider2 repositorySource = RepositoryFactory.create(sink, fetcher, repositoryComponent.executorProvider,
                uploaderSource, repositoryComponent.mainLooperProvider);
        if (!(repositorySource instanceof DoubleCheck)) {
            repositorySource = new DoubleCheck<>(repositorySource);
        }
        connectionState = repositorySource;
        // A single static executor shared by every entry factory below that takes a background
        // executor, from cache entries through log entries.
        BackgroundExecutor backgroundExecutor = ExecutorHolder.instance;
        Provider2 cacheEntriesSource = EntryFactories.cacheEntries(repositorySource, backgroundExecutor, this.jsonConfig);
        this.sessionManager = !(cacheEntriesSource instanceof DoubleCheck) ? new DoubleCheck<>(cacheEntriesSource) : cacheEntriesSource;
        // The two builder arguments equal the number of add and addAll calls that follow: here 1
        // add (requestFlow) and 3 addAll (two parent sets and sessionManager), so add a
        // contributor and its count together.
        SetBuilder recorderSetBuilder = SetProvider.builder(1, 3);
        recorderSetBuilder.addAll(parent.cacheListeners);
        recorderSetBuilder.addAll(parent.extraCacheListeners);
        recorderSetBuilder.add(this.requestFlow);
        recorderSetBuilder.addAll(this.sessionManager);
        // The built set is stored in clickListeners inside the call, and the recorder built from
        // it backs getRecorder and later the data holder and task queue.
        Provider2 recorderSource = RecorderFactory.create(clickListeners = recorderSetBuilder.build());
        this.listeners = !(recorderSource instanceof DoubleCheck) ? new DoubleCheck<>(recorderSource) : recorderSource;
        // The shared task tracker is wrapped here and then reused by the scheduler, deviceBridge,
        // bridgeProvider, interstitial, priceSource and consent entry factories, and by
        // createBridgeHub.
        Provider2 trackerSource = SharedProviders.taskTracker;
        if (!(trackerSource instanceof DoubleCheck)) {
            trackerSource = new DoubleCheck<>(trackerSource);
        }
        this.executor = trackerSource;
        Provider2 sessionEntrySource = SessionEntryFactory.create(trackerSource, parent.appComponent.executorProvider);
        this.scheduler = !(sessionEntrySource instanceof DoubleCheck) ? new DoubleCheck<>(sessionEntrySource) : sessionEntrySource;
        // Left unwrapped; it feeds the impression loader, web view registry and display config
        // factories.
        packageHelper = RequestParamsFactory.create(serviceModule);
        // Stored as the packageStore field and also kept as a typed local, which AppStateFactory
        // takes directly.
        PackageStoreFactory packageStoreFactory = (PackageStoreFactory) (packageStore = PackageStoreFactory.create(serviceModule));
        AppComponentImpl stateComponent = parent.appComponent;
        Provider2<ViewConfig> viewConfig = stateComponent.viewProvider;
        Provider2<MediaConfig> mediaConfig = stateComponent.mediaProvider;
        Provider2<Context2> stateContext = this.storage;
        Provider2 appStateSource = new AppStateFactory(viewConfig, mediaConfig, stateContext, packageStoreFactory);
        appStateProvider = !(appStateSource instanceof DoubleCheck) ? new DoubleCheck<>(appStateSource) : appStateSource;
        // Assigned to mainThreadProxy and kept as a ViewFactory, which the impression loader
        // factory takes.
        ViewFactory viewFactory = (ViewFactory) (mainThreadProxy = ViewFactory.create(multibinder));
        Provider2<Context> loaderContext = parent.context;
        AppComponentImpl loaderComponent = parent.appComponent;
        // Takes eleven inputs, including appStateProvider and viewFactory built just above; the
        // resulting loader feeds the eventFilter, fetch, reward, interstitial listener and consent
        // source entries.
        Provider2 impressionSource = ImpressionLoaderFactory.create(loaderContext, backgroundExecutor,
                loaderComponent.scheduledExecutor, packageHelper, this.storage, parent.adRequest, appStateProvider,
                viewFactory, loaderComponent.serviceProvider, parent.requestExtras, loaderComponent.statsProvider);
        if (!(impressionSource instanceof DoubleCheck)) {
            impressionSource = new DoubleCheck<>(impressionSource);
        }
        impressionLoader = impressionSource;
        // Not wrapped, so any reuse between get calls depends on ListenerEntryFactory itself.
        eventFilter = new ListenerEntryFactory(impressionSource, backgroundExecutor);
        Provider2<Context> registryContext = parent.context;
        AppComponentImpl registryComponent = parent.appComponent;
        Provider2 registrySource = WebViewRegistryFactory.create(registryContext, registryComponent.reporterProvider,
                registryComponent.cookieStoreProvider, packageHelper, this.storage, registryComponent.viewProvider);
        webViewRegistry = !(registrySource instanceof DoubleCheck) ? new DoubleCheck<>(registrySource) : registrySource;
        Provider2<Context> displayContext = parent.context;
        AppComponentImpl displayComponent = parent.appComponent;
        // The display config and web view registry are used as a pair by the metrics, registry,
        // session state and network entry factories.
        Provider2 displaySource = DisplayConfigFactory.create(displayContext, displayComponent.reporterProvider,
                packageHelper, this.storage, displayComponent.viewProvider, displayComponent.taskExecutorProvider,
                parent.timer);
        if (!(displaySource instanceof DoubleCheck)) {
            displaySource = new DoubleCheck<>(displaySource);
        }
        displayConfig = displaySource;
        Provider2 inputSource = EntryFactories.metricsEntry(webViewRegistry, backgroundExecutor, displaySource);
        inputHandler = !(inputSource instanceof DoubleCheck) ? new DoubleCheck<>(inputSource) : inputSource;
        Provider2<TaskTracker> tracker = this.executor;
        Provider2<Executor> bridgeExecutor = parent.appComponent.executorProvider;
        Provider2 bridgeSource = new MetricsEntryFactory(tracker, bridgeExecutor);
        deviceBridge = !(bridgeSource instanceof DoubleCheck) ? new DoubleCheck<>(bridgeSource) : bridgeSource;
        Provider2 identityEntrySource = IdentityEntryFactory.create(this.executor, parent.appComponent.executorProvider);
        bridgeProvider = !(identityEntrySource instanceof DoubleCheck) ? new DoubleCheck<>(identityEntrySource) : identityEntrySource;
        // 1 addAll for the parent's identity listeners and 1 add for bridgeProvider; the set is
        // stored in allowedSet as it is passed on.
        SetBuilder identitySetBuilder = SetProvider.builder(1, 1);
        identitySetBuilder.addAll(parent.identityListeners);
        identitySetBuilder.add(bridgeProvider);
        Provider2 identitySource = IdentitySourceFactory.create(allowedSet = identitySetBuilder.build(), this.storage);
        if (!(identitySource instanceof DoubleCheck)) {
            identitySource = new DoubleCheck<>(identitySource);
        }
        identityProvider = identitySource;
        // The token and fetch entries are not wrapped, unlike the config entries built next.
        tokenProvider = TokenEntryFactory.create(identitySource, backgroundExecutor);
        fetchProvider = FetchEntryFactory.create(impressionLoader, backgroundExecutor);
        Provider2 configEntriesSource = ConfigEntriesFactory.create(connectionState, backgroundExecutor, this.jsonConfig);
        configFetch = !(configEntriesSource instanceof DoubleCheck) ? new DoubleCheck<>(configEntriesSource) : configEntriesSource;
        // Counts are 6 adds (two parent listeners plus inputHandler, deviceBridge, tokenProvider
        // and fetchProvider) and 3 addAll (two parent sets plus configFetch).
        SetBuilder metricsSetBuilder = SetProvider.builder(6, 3);
        metricsSetBuilder.add(parent.sdkMetricsListener);
        metricsSetBuilder.add(parent.appMetricsListener);
        metricsSetBuilder.addAll(parent.sdkMetricsListeners);
        metricsSetBuilder.addAll(parent.appMetricsListeners);
        metricsSetBuilder.add(inputHandler);
        metricsSetBuilder.add(deviceBridge);
        metricsSetBuilder.add(tokenProvider);
        metricsSetBuilder.add(fetchProvider);
        metricsSetBuilder.addAll(configFetch);
        // interceptorSet is assigned the full metrics set while it is passed to the dispatcher,
        // which backs getMetrics and the worker.
        Provider2 metricsSource = DispatcherProviders.metrics(interceptorSet = metricsSetBuilder.build());
        if (!(metricsSource instanceof DoubleCheck)) {
            metricsSource = new DoubleCheck<>(metricsSource);
        }
        metricsProvider = metricsSource;
        Provider2<Context2> workerContext = this.storage;
        Provider2<ScheduledExecutorService> workerScheduler = parent.appComponent.scheduledExecutor;
        // The worker depends on the metrics dispatcher; it then backs cancelableSet, sessionSet
        // and consentSet, so those must come after this step.
        Provider2 workerSource = new WorkerFactory(metricsSource, workerContext, workerScheduler, backgroundExecutor);
        if (!(workerSource instanceof DoubleCheck)) {
            workerSource = new DoubleCheck<>(workerSource);
        }
        workerProvider = workerSource;
        cancelableSet = CancelableEntriesFactory.create(multibinder, workerSource);
        Provider2<Context> cacheContext = parent.context;
        Provider2<RequestConfig> requestConfig = parent.requestConfig;
        // bridgeCache and viewStore stay unwrapped; both feed the ad store below.
        bridgeCache = new BridgeCacheFactory(multibinder, cacheContext, requestConfig);
        ViewStoreFactory viewStoreFactory = (ViewStoreFactory) (viewStore = ViewStoreFactory.create(multibinder));
        Provider2<BridgeCache> bridgeCacheSource = bridgeCache;
        Provider2<Context> storeContext = parent.context;
        Provider2<Launcher> launcher = parent.appComponent.launcherProvider;
        BridgeHandler bridgeHandler = ParcelWriter.bridgeHandler;
        Provider2 adStoreSource = AdStoreFactory.create(bridgeCacheSource, storeContext, launcher, viewStoreFactory, bridgeHandler);
        if (!(adStoreSource instanceof DoubleCheck)) {
            adStoreSource = new DoubleCheck<>(adStoreSource);
        }
        adStore = adStoreSource;
        // Uses the three-argument EntryFactory constructor, not the static create used for
        // eventBus; the entry depends on the wrapped adStore.
        reportSender = new EntryFactory(multibinder, adStoreSource, backgroundExecutor);
        // Counts are 4 adds (parent sessionListener, scheduler, eventFilter, reportSender) and 3
        // addAll (two parent sets plus cancelableSet).
        SetBuilder sessionSetBuilder = SetProvider.builder(4, 3);
        sessionSetBuilder.add(parent.sessionListener);
        sessionSetBuilder.addAll(parent.sessionListeners);
        sessionSetBuilder.addAll(parent.extraSessionListeners);
        sessionSetBuilder.add(this.scheduler);
        sessionSetBuilder.add(eventFilter);
        sessionSetBuilder.addAll(cancelableSet);
        sessionSetBuilder.add(reportSender);
        // The session built from reportSet backs getSession, createInfo and the schedule provider.
        Provider2 sessionFactorySource = SessionFactory.create(reportSet = sessionSetBuilder.build());
        cacheProvider = !(sessionFactorySource instanceof DoubleCheck) ? new DoubleCheck<>(sessionFactorySource) : sessionFactorySource;
        Provider2 registryEntrySource = RegistryEntryFactory.create(webViewRegistry, backgroundExecutor, displayConfig);
        adsFactory = !(registryEntrySource instanceof DoubleCheck) ? new DoubleCheck<>(registryEntrySource) : registryEntrySource;
        Provider2 interstitialSource = InterstitialEntryFactory.create(this.executor, parent.appComponent.executorProvider);
        interstitialProvider = !(interstitialSource instanceof DoubleCheck) ? new DoubleCheck<>(interstitialSource) : interstitialSource;
        rewardProvider = RewardEntryFactory.create(impressionLoader, backgroundExecutor);
        // Counts are 5 adds (two parent listeners, adsFactory, interstitialProvider,
        // rewardProvider) and 2 addAll (the parent's two listener sets).
        SetBuilder registrySetBuilder = SetProvider.builder(5, 2);
        registrySetBuilder.add(parent.registryListener);
        registrySetBuilder.add(parent.secondaryRegistryListener);
        registrySetBuilder.addAll(parent.registryListeners);
        registrySetBuilder.addAll(parent.secondaryRegistryListeners);
        registrySetBuilder.add(adsFactory);
        registrySetBuilder.add(interstitialProvider);
        registrySetBuilder.add(rewardProvider);
        Provider2 adRegistrySource = RegistryFactories.adRegistry(rewardSet = registrySetBuilder.build());
        sessionSource = !(adRegistrySource instanceof DoubleCheck) ? new DoubleCheck<>(adRegistrySource) : adRegistrySource;
        Provider2 adsTrackerSource = FetcherFactories.adsTracker(this.storage, parent.appComponent.mediaProvider);
        if (!(adsTrackerSource instanceof DoubleCheck)) {
            adsTrackerSource = new DoubleCheck<>(adsTrackerSource);
        }
        adsProvider = adsTrackerSource;
        adsSource = PingEntryFactory.create(adsTrackerSource, backgroundExecutor);
        // 1 addAll for the parent's ping listeners and 1 add for the tracker entry; the dispatcher
        // becomes mediaProvider, which getPinger returns.
        SetBuilder pingSetBuilder = SetProvider.builder(1, 1);
        pingSetBuilder.addAll(parent.pingListeners);
        pingSetBuilder.add(adsSource);
        Provider2 pingerSource = DispatcherProviders.pinger(adsSourceSet = pingSetBuilder.build());
        mediaProvider = !(pingerSource instanceof DoubleCheck) ? new DoubleCheck<>(pingerSource) : pingerSource;
        Provider2 bannerSource = BannerEntryFactory.create(listenerModule, eventBus);
        bannerListener = !(bannerSource instanceof DoubleCheck) ? new DoubleCheck<>(bannerSource) : bannerSource;
        interstitialListener = InterstitialListenerFactory.create(impressionLoader, backgroundExecutor);
        // Assigned unwrapped as analyticsProvider and kept typed for BidderFactory.
        AnalyticsFactory analyticsFactory = (AnalyticsFactory) (analyticsProvider = AnalyticsFactory.create(multibinder));
        Provider2 bidderSource = BidderFactory.create(parent.context, analyticsFactory, this.storage,
                parent.appComponent.settings, bridgeHandler);
        if (!(bidderSource instanceof DoubleCheck)) {
            bidderSource = new DoubleCheck<>(bidderSource);
        }
        bidderProvider = bidderSource;
        // Both mediation entries stay unwrapped; the first depends on the bidder, the second on
        // app settings, storage and request config.
        mediationProvider = MediationEntryFactory.create(multibinder, bidderSource);
        mediationSource = MediationSourceFactory.create(multibinder, parent.appContext, parent.appComponent.settings,
                this.storage, parent.requestConfig);
        // Counts are 8 adds (four parent listeners plus banner, interstitial and both mediation
        // entries) and 3 addAll (the parent's event, click and impression sets).
        SetBuilder cacheListenerSetBuilder = SetProvider.builder(8, 3);
        cacheListenerSetBuilder.add(parent.cacheEventListener);
        cacheListenerSetBuilder.add(parent.cacheClickListener);
        cacheListenerSetBuilder.add(parent.cacheImpressionListener);
        cacheListenerSetBuilder.addAll(parent.cacheEventListeners);
        cacheListenerSetBuilder.addAll(parent.cacheClickListeners);
        cacheListenerSetBuilder.addAll(parent.cacheImpressionListeners);
        cacheListenerSetBuilder.add(parent.cacheCloseListener);
        cacheListenerSetBuilder.add(bannerListener);
        cacheListenerSetBuilder.add(interstitialListener);
        cacheListenerSetBuilder.add(mediationProvider);
        cacheListenerSetBuilder.add(mediationSource);
        Provider2 cacheDispatcherSource = DispatcherFactories.cacheDispatcher(adListenerSet = cacheListenerSetBuilder.build());
        cacheManager = !(cacheDispatcherSource instanceof DoubleCheck) ? new DoubleCheck<>(cacheDispatcherSource) : cacheDispatcherSource;
        // The schedule depends on the session provider, so it comes after cacheProvider is
        // assigned.
        Provider2 scheduleSource = ScheduleFactory.create(cacheProvider);
        if (!(scheduleSource instanceof DoubleCheck)) {
            scheduleSource = new DoubleCheck<>(scheduleSource);
        }
        scheduleProvider = scheduleSource;
        priceProvider = new PriceEntryFactory(listenerModule, scheduleSource);
        Provider2 priceEntrySource = PriceSourceFactory.create(this.executor, parent.appComponent.executorProvider);
        priceSource = !(priceEntrySource instanceof DoubleCheck) ? new DoubleCheck<>(priceEntrySource) : priceEntrySource;
        priceCache = PriceCacheFactory.create(multibinder, bidderProvider);
        // 1 addAll for the parent's price listeners and 3 adds for the price entry, source and
        // cache entries.
        SetBuilder priceSetBuilder = SetProvider.builder(3, 1);
        priceSetBuilder.addAll(parent.priceListeners);
        priceSetBuilder.add(priceProvider);
        priceSetBuilder.add(priceSource);
        priceSetBuilder.add(priceCache);
        Provider2 priceDispatcherSource = ConfigFactories.priceDispatcher(priceSet = priceSetBuilder.build());
        priceList = !(priceDispatcherSource instanceof DoubleCheck) ? new DoubleCheck<>(priceDispatcherSource) : priceDispatcherSource;
        // Only the parent's client listeners are included, so the counts are 0 adds and 1 addAll.
        SetBuilder clientSetBuilder = SetProvider.builder(0, 1);
        clientSetBuilder.addAll(parent.clientListeners);
        SetProvider clientSetProvider = (SetProvider) (clientSet = clientSetBuilder.build());
        Provider2 clientSource = new ClientDispatcherFactory(clientSetProvider);
        clientProvider = !(clientSource instanceof DoubleCheck) ? new DoubleCheck<>(clientSource) : clientSource;
        Provider2 sessionStateEntrySource = SessionStateEntryFactory.create(webViewRegistry, backgroundExecutor, displayConfig);
        sessionListener = !(sessionStateEntrySource instanceof DoubleCheck) ? new DoubleCheck<>(sessionStateEntrySource) : sessionStateEntrySource;
        sessionSet = SessionStateEntriesFactory.create(multibinder, workerProvider);
        // 1 add for the wrapped sessionListener entry and 1 addAll for the worker-based
        // sessionSet.
        SetBuilder sessionStateSetBuilder = SetProvider.builder(1, 1);
        sessionStateSetBuilder.add(sessionListener);
        sessionStateSetBuilder.addAll(sessionSet);
        Provider2 sessionStateSource = SessionStateDispatcherFactory.create(sessionSetB = sessionStateSetBuilder.build());
        sessionHolder = !(sessionStateSource instanceof DoubleCheck) ? new DoubleCheck<>(sessionStateSource) : sessionStateSource;
        Provider2 consentEntrySource = ConsentEntryFactory.create(this.executor, parent.appComponent.executorProvider);
        consentProvider = !(consentEntrySource instanceof DoubleCheck) ? new DoubleCheck<>(consentEntrySource) : consentEntrySource;
        consentSource = SharedFactories.consentEntry(impressionLoader, backgroundExecutor);
        consentSet = ConsentEntriesFactory.create(multibinder, workerProvider);
        // Counts are 2 adds (consentProvider, consentSource) and 2 addAll (the parent's consent
        // listeners and consentSet).
        SetBuilder consentSetBuilder = SetProvider.builder(2, 2);
        consentSetBuilder.addAll(parent.consentListeners);
        consentSetBuilder.add(consentProvider);
        consentSetBuilder.add(consentSource);
        consentSetBuilder.addAll(consentSet);
        // consentManager is left unwrapped and is then passed into the network dispatcher factory
        // along with its listener set.
        consentManager = ConsentDispatcherFactory.create(consentSetB = consentSetBuilder.build());
        Provider2 networkEntrySource = NetworkEntryFactory.create(webViewRegistry, backgroundExecutor, displayConfig);
        schedulerSource = !(networkEntrySource instanceof DoubleCheck) ? new DoubleCheck<>(networkEntrySource) : networkEntrySource;
        // Only the network entry is included, so the counts are 1 add and 0 addAll.
        SetBuilder networkSetBuilder = SetProvider.builder(1, 0);
        networkSetBuilder.add(schedulerSource);
        SetProvider networkListeners = (SetProvider) (schedulerSet = networkSetBuilder.build());
        Provider2 networkSource = NetworkDispatcherFactory.create(consentManager, networkListeners, backgroundExecutor);
        networkProvider = !(networkSource instanceof DoubleCheck) ? new DoubleCheck<>(networkSource) : networkSource;
        Provider2 logEntriesSource = LogEntriesFactory.create(connectionState, backgroundExecutor, this.jsonConfig);
        networkSet = !(logEntriesSource instanceof DoubleCheck) ? new DoubleCheck<>(logEntriesSource) : logEntriesSource;
        // 0 adds and 2 addAll: the parent's log listeners plus the log entries built just above.
        SetBuilder logSetBuilder = SetProvider.builder(0, 2);
        logSetBuilder.addAll(parent.logListeners);
        logSetBuilder.addAll(networkSet);
        SetProvider logListeners = (SetProvider) (networkSetB = logSetBuilder.build());
        Provider2<Context> logContext = parent.appContext;
        Provider2<Context2> logStorage = this.storage;
        Provider2 logSource = new LogDispatcherFactory(logContext, logListeners, logStorage);
        logProvider = !(logSource instanceof DoubleCheck) ? new DoubleCheck<>(logSource) : logSource;
        Provider2<Context> loggerContext = parent.appContext;
        AppComponentImpl loggerComponent = parent.appComponent;
        // The logger is wrapped and then fed into the report builder, so it must be built before
        // reportBuilder.
        Provider2 loggerSource = LoggerFactory.create(settingsParser, loggerContext, loggerComponent.settings,
                this.storage, loggerComponent.loggerProvider);
        if (!(loggerSource instanceof DoubleCheck)) {
            loggerSource = new DoubleCheck<>(loggerSource);
        }
        logger = loggerSource;
        Provider2<Context> reportContext = parent.appContext;
        Provider2 reportSource = new ReportBuilderFactory(sharedHelpers, reportContext, loggerSource);
        reportBuilder = !(reportSource instanceof DoubleCheck) ? new DoubleCheck<>(reportSource) : reportSource;
        cacheSource = ListenerEntryFactory.holderEntry(multibinder, parent.appComponent.executorProvider);
        SetBuilder holderSetBuilder = SetProvider.builder(1, 1);
        holderSetBuilder.addAll(parent.holderListeners);
        holderSetBuilder.add(cacheSource);
        SetProvider holderListeners = (SetProvider) (cacheSet = holderSetBuilder.build());
        HolderDispatcherFactory holderFactory = new HolderDispatcherFactory(holderListeners);
        Provider2 holderSource;
        // The cast to Object lets the instanceof test compile whatever the static type of the
        // factory is; the outcome matches the guard used everywhere else.
        if ((Object) holderFactory instanceof DoubleCheck) {
            holderSource = holderFactory;
        } else {
            holderSource = new DoubleCheck<>(holderFactory);
        }
        cacheHolder = holderSource;
        Provider2<AdRegistry> registry = sessionSource;
        Provider2<Session> session = cacheProvider;
        Provider2<RenderConfig> renderConfig = parent.renderConfig;
        Provider2<PriceDispatcher> priceDispatcher = priceList;
        Provider2<EventSettings> eventSettings = parent.eventSettings;
        AppComponentImpl queueComponent = parent.appComponent;
        // Takes seventeen providers, including the registry, session, price dispatcher, log
        // dispatcher, connectionState, reportBuilder, recorder, logger and holder dispatcher, so
        // it is built after all of them; it backs getTaskQueue.
        Provider2 queueSource = TaskQueueFactory.create(registry, session, renderConfig, priceDispatcher, eventSettings,
                queueComponent.executorProvider, logProvider, connectionState, reportBuilder, this.listeners, logger,
                queueComponent.serviceProvider, holderSource, queueComponent.viewProvider, queueComponent.mediaProvider,
                queueComponent.cookieStoreProvider, queueComponent.taskExecutorProvider);
        dataProvider = !(queueSource instanceof DoubleCheck) ? new DoubleCheck<>(queueSource) : queueSource;
        // The data holder reads the recorder provider, and its entries go into a set with 0 adds
        // and 1 addAll.
        Provider2 dataHolderSource = RegistryFactories.dataHolder(this.listeners);
        if (!(dataHolderSource instanceof DoubleCheck)) {
            dataHolderSource = new DoubleCheck<>(dataHolderSource);
        }
        dataHolder = dataHolderSource;
        dataSet = DataEntriesFactory.create(dataHolderSource);
        SetBuilder dataSetBuilder = SetProvider.builder(0, 1);
        dataSetBuilder.addAll(dataSet);
        Provider2 dataDispatcherSource = DataDispatcherFactory.create(dataSetB = dataSetBuilder.build());
        if (!(dataDispatcherSource instanceof DoubleCheck)) {
            dataDispatcherSource = new DoubleCheck<>(dataDispatcherSource);
        }
        dataSource = dataDispatcherSource;
        // Built last because it needs both the price dispatcher and the data dispatcher; it backs
        // getRequestPool.
        Provider2 poolSource = SharedFactories.requestPool(priceList, dataDispatcherSource);
        modelProvider = !(poolSource instanceof DoubleCheck) ? new DoubleCheck<>(poolSource) : poolSource;
    }

    /**
     * Each getter only calls get on a field set in the constructor, so it returns whatever that
     * provider yields and never builds new graph parts.
     */
    @Override
    public final Recorder getRecorder() {
        return this.listeners.get();
    }

    @Override
    public final Session getSession() {
        return this.cacheProvider.get();
    }

    @Override
    public final AdRegistry getAdRegistry() {
        return this.sessionSource.get();
    }

    @Override
    public final Metrics getMetrics() {
        return this.metricsProvider.get();
    }

    @Override
    public final Pinger getPinger() {
        return this.mediaProvider.get();
    }

    /**
     * A new AdInfo on each call, built from nine provider values; the same registry, metrics,
     * session and dispatchers are passed each time, and only eventSettings comes from the parent
     * component.
     */
    @Override
    public final AdInfo createInfo() {
        return new AdInfo(
            this.sessionSource.get(),
            this.metricsProvider.get(),
            this.cacheProvider.get(),
            this.cacheManager.get(),
            this.parentComponent.eventSettings.get(),
            this.priceList.get(),
            this.clientProvider.get(),
            this.sessionHolder.get(),
            this.networkProvider.get()
        );
    }

    /**
     * Passes the same nine values in the same order as createInfo, but builds a DataInfo instead.
     */
    @Override
    public final DataInfo createDataInfo() {
        return new DataInfo(
            this.sessionSource.get(),
            this.metricsProvider.get(),
            this.cacheProvider.get(),
            this.cacheManager.get(),
            this.parentComponent.eventSettings.get(),
            this.priceList.get(),
            this.clientProvider.get(),
            this.sessionHolder.get(),
            this.networkProvider.get()
        );
    }

    @Override
    public final BridgeHub createBridgeHub() {
        // A new HubState is built on each call; request params and Context2 are taken straight
        // from the service module twice each, and a new AdStateTracker is built with the parent's
        // state store.
        HubState hubState = new HubState(
            RequestParamsFactory.provide(this.sessionConfig),
            Context2Factory.provide(this.sessionConfig),
            this.listeners.get(),
            this.cacheManager.get(),
            this.parentComponent.coreModule.options,
            new AdStateTracker(Context2Factory.provide(this.sessionConfig), DispatcherProviders.fromModule(this.sessionConfig),
                    this.parentComponent.stateStore.get()),
            this.executor.get()
        );
        Context context = this.parentComponent.appContext.get();
        Analytics analytics = (Analytics) this.environment.analytics;
        // mode is the only value read from the settings module.
        int mode = this.settings.mode;
        // A new RequestContext that combines the app component's cookie store and task executor
        // with request params from the service module.
        RequestContext requestContext = new RequestContext(
            this.parentComponent.appComponent.cookieStoreProvider.get(),
            RequestParamsFactory.provide(this.sessionConfig),
            this.parentComponent.appComponent.taskExecutorProvider.get()
        );
        // A new Loader is built from the multibinder on each call, so BridgeHub instances do not
        // share one.
        Loader loader = LoaderFactory.create(this.environment);
        return new BridgeHub(hubState, context, analytics, mode, requestContext, loader);
    }

    @Override
    public final TaskQueue getTaskQueue() {
        // Returns the task queue, whose provider depends on most of the graph built above.
        return this.dataProvider.get();
    }

    @Override
    public final RequestPool getRequestPool() {
        return this.modelProvider.get();
    }
}
