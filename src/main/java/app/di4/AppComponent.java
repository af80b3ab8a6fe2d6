/*
 * Builds a dependency graph for one component: the constructor creates every provider field in
 * order, taking upstream providers and configuration from the parent RootComponent and its
 * coreComponent, and from the ServiceModule and DataModule it is given. Most providers are wrapped
 * in cb1 once. Listener sets are merged by gb1 builders from parent entries and local ones, then
 * handed to a factory that yields the matching aggregate, such as Bag, Media, Notifier or
 * Preferences. The overriding accessors call get() on these finished providers. eventBundle,
 * eventSnapshot, eventCollection and requestHandler instead build a new object from several
 * providers on every call. Only the constructor assigns the provider fields here, so it must
 * finish before any accessor is used.
 */
package app.di4;

import android.content.Context;
import android.view.View;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import app.common.GifEncoder;
import app.common.InputModule;
import app.common.MiscUtils;
import app.events.EventHolder;
import app.host.HostListener;
import app.ids.IdInfo;
import app.loader.ServiceModule;
import app.storage.StorageItem;
import app.util2.SharedHelpers;
import hg.u0_2;
import app.di4.cb1;
import app.di4.fv0;
import app.di4.gb1;
import app.di4.ib1;
import app.di4.iv0;
import app.di4.kx0;
import settings.SettingsParser;

public final class AppComponent extends BaseComponent {
  /**
   * Kept for requestHandler, which calls ConfigFactory.createOp, ContextModule.provideContext and
   * DispatchWiring.provideName on it on every call.
   */
  public final ServiceModule serviceModule;

  /**
   * Source of shared providers and entry sets during construction; the accessors also read its
   * eventRouter, eventBus, labelStore and networkModule when they are called.
   */
  public final RootComponent parentComponent;

  /**
   * Passed to many wiring factories in the constructor, and read again by requestHandler for its
   * analytics, layout and runnerListeners.
   */
  public final DataModule dataModule;

  /**
   * Assigned first in the constructor because most providers built afterwards take it as an input.
   */
  public ib1<Context2> contextSource;

  /**
   * Raw-typed holder of the ServiceWiring result; both EventWiring.bind and SessionWiring.create
   * receive this same provider.
   */
  public ib1 sessionStore;

  public ib1<ProviderEntry<Cache>> cacheHolder;

  public ib1<Sink> dbSource;

  public ib1<JSONObject> jsonConfigSource;

  public ib1<Store> pathSource;

  public ib1<Fetcher> networkSource;

  public ib1<Uploader2> cookieStore;

  public ib1<Repository> requestStore;

  public ib1<Set<ProviderEntry<Cache>>> interceptorSet;

  public ib1<Analytics> executorSource;

  public ib1<Config> analyticsSource;

  public ib1<ProviderEntry<Cache>> loggerSource;

  /**
   * Merged set from listenerBuilder; ManagerFactory turns it into the provider stored in
   * userSource.
   */
  public ib1<Set<ProviderEntry<Cache>>> listenerSet;

  public ib1<Worker> userSource;

  public ib1<Input> responseSource;

  public ib1<ProviderEntry<MediaListener>> pageStore;

  public ib1<Provider2Holder> routerSource;

  public ib1<LinkInfo> linkSource;

  public ib1<Pager> pagerSource;

  public ib1<View> viewSource;

  public ib1<RequestBuilder> requestBuilderSource;

  public ib1<ProviderEntry<MediaListener>> scopeStore;

  public ib1<Menu> menuSource;

  public ib1<AdInfo> adSource;

  public ib1<ProviderEntry<BagListener>> trackerSource;

  public ib1<ProviderEntry<BagListener>> eventSource;

  public ib1<ProviderEntry<SessionGroupListener>> groupSource;

  public ib1<Set<ProviderEntry<SessionGroupListener>>> groupSet;

  public ib1<SessionGroup> sessionGroupSource;

  public ib1<ProviderEntry<BagListener>> cartSource;

  public ib1<ProviderEntry<BagListener>> wishSource;

  public ib1<Set<ProviderEntry<BagListener>>> cartSet;

  /**
   * Holds the merged set from bagBuilder, which DispatchWiring turns into bagSource; cartSet above
   * is one of that builder's inputs.
   */
  public ib1<Set<ProviderEntry<BagListener>>> wishSet;

  public ib1<Bag> bagSource;

  public ib1<Runner> workerSource;

  public ib1<Set<ProviderEntry<MediaListener>>> viewGroupSet;

  public ib1<ImageLoader> imageLoaderSource;

  public ib1<View> imageViewSource;

  public ib1<Photo> photoSource;

  public ib1<ProviderEntry<MediaListener>> networkCacheSource;

  public ib1<Set<ProviderEntry<MediaListener>>> mediaSet;

  public ib1<Media> mediaSource;

  public ib1<ProviderEntry<NotifyListener>> feedSource;

  public ib1<ProviderEntry<NotifyListener>> feedMetaSource;

  public ib1<ProviderEntry<NotifyListener>> feedItemSource;

  public ib1<Set<ProviderEntry<NotifyListener>>> feedSet;

  public ib1<Notifier> notifySource;

  public ib1<Alert> alertSource;

  public ib1<ProviderEntry<BadgeListener>> alertSet;

  public ib1<Set<ProviderEntry<BadgeListener>>> alertGroupSet;

  public ib1<Badge> badgeSource;

  public ib1<ProviderEntry<PreferenceListener>> pushSource;

  public ib1<ProviderEntry<PreferenceListener>> pushMetaSource;

  public ib1<LocaleInfo> localeSource;

  public ib1<ProviderEntry<PreferenceListener>> themeSource;

  public ib1<ProviderEntry<PreferenceListener>> fontSource;

  public ib1<Set<ProviderEntry<PreferenceListener>>> fontSet;

  public ib1<Preferences> preferenceSource;

  public ib1<Clock> clockSource;

  public ib1<ProviderEntry<HostListener>> taskSource;

  public ib1<ProviderEntry<HostListener>> timerSource;

  public ib1<Set<ProviderEntry<HostListener>>> messageSource;

  public ib1<ProviderEntry<HostListener>> syncSource;

  public ib1<Set<ProviderEntry<HostListener>>> syncSet;

  public ib1<Host> hostSource;

  public ib1<Set<ProviderEntry<StorageItem.Listener>>> dataSet;

  public ib1<Storage> storageSource;

  public ib1<ProviderEntry<SharedListener>> profileSource;

  public ib1<Set<ProviderEntry<SharedListener>>> profileSet;

  public ib1<Set<ProviderEntry<SharedListener>>> appStateSource;

  public ib1<SharedState> sharedSource;

  public ib1<ProviderEntry<AuthListener>> keySource;

  public ib1<ProviderEntry<AuthListener>> keyTokenSource;

  public ib1<Set<ProviderEntry<AuthListener>>> keySet;

  public ib1<Set<ProviderEntry<AuthListener>>> keyTokenSet;

  public ib1<Auth> authSource;

  public ib1<ProviderEntry<SessionListener>> credentialSource;

  public ib1<Set<ProviderEntry<SessionListener>>> credentialSet;

  public ib1<Session> sessionSource;

  public ib1<VersionInfo> versionSource;

  public ib1<Set<ProviderEntry<VersionListener>>> versionSet;

  public ib1<Set<ProviderEntry<VersionListener>>> versionHistorySet;

  public ib1<VersionChecker> versionChecker;

  public ib1<Updater> updateSource;

  public ib1<Dispatcher> dispatcherSource;

  public ib1<ProviderEntry<SchedulerListener>> jobSource;

  public ib1<Set<ProviderEntry<SchedulerListener>>> jobSet;

  public ib1<Scheduler> schedulerSource;

  public ib1<Set<ProviderEntry<TrustListener>>> permissionSet;

  public ib1<Set<ProviderEntry<TrustListener>>> permissionGroupSet;

  public ib1<Trust> trustSource;

  public ib1<DeviceInfo> deviceSource;

  public ib1<IdInfo> idSource;

  public ib1<ProviderEntry<TextListener>> localeCodeSource;

  public ib1<Set<ProviderEntry<TextListener>>> localeCodeSet;

  public ib1<TextState> textSource;

  /**
   * Built last from seventeen inputs, so every provider it reads must already be assigned.
   */
  public ib1<MainController> mainSource;

  public ib1<DetailController> detailSource;

  /**
   * Each wiring call receives providers or fields assigned above it. Moving a step ahead of one of
   * its inputs would pass a null field instead of a provider.
   */
  public AppComponent(RootComponent parentComponent, ServiceModule serviceModule,
      DataModule dataModule, MiscUtils gifEncoder) {
    super();
    this.parentComponent = parentComponent;
    // These four factory objects stay local; only the providers built from them keep them. For
    // example, dbAdapterFactory goes into cacheHolder, pushSource and taskSource.
    EventHolder dbAdapterFactory = new EventHolder();
    GifEncoder bannerFactory = new GifEncoder();
    this.serviceModule = serviceModule;
    this.dataModule = dataModule;
    SharedHelpers sentryServiceFactory = new SharedHelpers();
    SettingsParser releaseScopeFactory = new SettingsParser();
    // The assignment and the cast happen in one expression, so ContextModule.create must return a
    // ContextModule or construction fails with ClassCastException.
    ContextModule contextModule = (ContextModule) (this.contextSource = ContextModule.create(serviceModule));
    // Combines the parent's application context provider, this context module and the core
    // serviceConfig.
    ib1 sessionProvider = ServiceWiring.wire(parentComponent.appContextProvider, contextModule,
        parentComponent.coreComponent.serviceConfig);
    Object uninitialized = cb1.c;
    // Each provider is wrapped in a caching cb1 unless it already is one.
    if (!(sessionProvider instanceof cb1)) {
      sessionProvider = new cb1<>(sessionProvider);
    }
    sessionStore = sessionProvider;
    ib1 cacheProvider = EventWiring.bind(dbAdapterFactory, sessionProvider);
    cacheHolder = !(cacheProvider instanceof cb1) ? new cb1<>(cacheProvider) : cacheProvider;
    // Takes only the core sinkConfig, but it has to exist before EventStoreFactory and
    // ProviderJoin read dbSource.
    ib1 sinkProvider = SinkWiring.createSink(parentComponent.coreComponent.sinkConfig);
    this.dbSource = !(sinkProvider instanceof cb1) ? new cb1<>(sinkProvider) : sinkProvider;
    // jsonConfigSource is reused later by LoaderWiring, StatsWiring, MessageSetWiring and
    // PermWiring.
    ib1 settingsProvider = SettingsWiring.createSettings(this.contextSource);
    if (!(settingsProvider instanceof cb1)) {
      settingsProvider = new cb1<>(settingsProvider);
    }
    this.jsonConfigSource = settingsProvider;
    ib1<Context2> context = this.contextSource;
    ib1<ClientConfig> clientConfig = parentComponent.coreComponent.clientConfig;
    ib1<String> name = parentComponent.nameProvider;
    // Receives settingsProvider after its wrapping step, so it gets the same object that
    // jsonConfigSource holds.
    ib1 storeProvider = new ClientProvider(context, clientConfig, settingsProvider, name);
    if (!(storeProvider instanceof cb1)) {
      storeProvider = new cb1<>(storeProvider);
    }
    this.pathSource = storeProvider;
    ib1 fetcherProvider = RepositoryWiring.create(parentComponent.contextProvider, storeProvider);
    this.networkSource = !(fetcherProvider instanceof cb1) ? new cb1<>(fetcherProvider) : fetcherProvider;
    // Reads pathSource and dbSource, so both assignments above must run first.
    ib1 uploaderProvider = EventStoreFactory.create(this.pathSource, this.dbSource, EventStoreMode.DEFAULT);
    if (!(uploaderProvider instanceof cb1)) {
      uploaderProvider = new cb1<>(uploaderProvider);
    }
    cookieStore = uploaderProvider;
    ib1<Sink> sink = this.dbSource;
    ib1<Fetcher> fetcher = this.networkSource;
    CoreComponent core = parentComponent.coreComponent;
    // Joins sink, fetcher, the core executor, the event store and repositoryConfig. requestStore
    // is later read by LoaderWiring, StatsWiring, MessageSetWiring, PermWiring and
    // ControllerWiring.
    ib1 repositoryProvider = ProviderJoin.join(sink, fetcher, core.executor, uploaderProvider,
        core.repositoryConfig);
    if (!(repositoryProvider instanceof cb1)) {
      repositoryProvider = new cb1<>(repositoryProvider);
    }
    this.requestStore = repositoryProvider;
    // Most listener wirings below receive this single default TaskExecutor. SourceWiring.bind,
    // ReportWiring, KeyWiring, ProfileWiring, MessageWiring, FontWiring and ScopeWiring.create
    // take the core executor provider instead.
    TaskExecutor executor = ProviderFactory.DEFAULT;
    ib1 interceptorProvider = LoaderWiring.create(repositoryProvider, executor, this.jsonConfigSource);
    interceptorSet = !(interceptorProvider instanceof cb1) ? new cb1<>(interceptorProvider) : interceptorProvider;
    // Read the chain from the inside out: executorSource comes from dataModule, analyticsSource
    // from that, and loggerSource from bannerFactory plus analyticsSource; none of the three is
    // wrapped.
    this.loggerSource = ProviderMap.create(bannerFactory,
        analyticsSource = ComponentHolders.create(this.executorSource = ObjectHolders.create(dataModule)));
    // The two arguments equal the number of b and c calls that follow. Here b adds two
    // single-entry providers (cacheHolder, loggerSource) and c adds three set providers (the two
    // parent sets and interceptorSet). Every builder below keeps this pairing.
    u0_2 listenerBuilder = gb1.a(2, 3);
    listenerBuilder.c(parentComponent.cacheEntries);
    listenerBuilder.c(parentComponent.sharedCacheEntries);
    listenerBuilder.b(cacheHolder);
    listenerBuilder.c(interceptorSet);
    listenerBuilder.b(this.loggerSource);
    // d() finishes the builder, and in the same expression its result is stored in listenerSet and
    // passed to ManagerFactory.
    ib1 workerProvider = ManagerFactory.create(listenerSet = listenerBuilder.d());
    this.userSource = !(workerProvider instanceof cb1) ? new cb1<>(workerProvider) : workerProvider;
    // InputModule.inputProvider is a static field. Wrapping it here gives this component its own
    // wrapper unless the static provider is already a cb1.
    ib1 inputProvider = InputModule.inputProvider;
    if (!(inputProvider instanceof cb1)) {
      inputProvider = new cb1<>(inputProvider);
    }
    this.responseSource = inputProvider;
    // pageStore later joins the media set as a single entry.
    ib1 pageProvider = SourceWiring.bind(inputProvider, parentComponent.coreComponent.executor);
    pageStore = !(pageProvider instanceof cb1) ? new cb1<>(pageProvider) : pageProvider;
    // routerSource is built from serviceModule and shared by LoggerWiring, DeviceWiring and
    // CacheWiring.
    routerSource = ConfigFactory.create(serviceModule);
    // Same assign-and-cast pattern as contextSource: linkSource keeps the provider, and the cast
    // local is handed to NetworkWiring.
    ClockFactory clockFactory = (ClockFactory) (linkSource = ClockFactory.create(serviceModule));
    CoreComponent core1 = parentComponent.coreComponent;
    ib1<StateTracker> stateTracker = core1.stateTracker;
    ib1<MetricsStore> metricsStore = core1.metricsStore;
    ib1<Context2> context2 = this.contextSource;
    ib1 pagerProvider = new NetworkWiring(stateTracker, metricsStore, context2, clockFactory);
    pagerSource = !(pagerProvider instanceof cb1) ? new cb1<>(pagerProvider) : pagerProvider;
    // viewSource keeps the holder, and the cast local goes to LoggerWiring below.
    NetworkWiringHolder viewHolder = (NetworkWiringHolder) (viewSource = NetworkWiringHolder.create(dataModule));
    ib1<Context> context3 = parentComponent.contextProvider;
    CoreComponent core2 = parentComponent.coreComponent;
    // Takes eleven inputs, all built above or taken from the parent. requestBuilderSource is then
    // shared by ScopeWiring, BridgeWiring, PaletteWiring, HostWiring and DataWiring.
    ib1 requestBuilderProvider = LoggerWiring.create(context3, executor, core2.scheduledExecutor, routerSource,
        this.contextSource, parentComponent.loggerConfig, pagerSource, viewHolder, core2.loggerOptions,
        parentComponent.requestConfig, core2.loggerExtras);
    if (!(requestBuilderProvider instanceof cb1)) {
      requestBuilderProvider = new cb1<>(requestBuilderProvider);
    }
    requestBuilderSource = requestBuilderProvider;
    // Stored without a cb1 wrapper, like several other single entries below, including cartSource,
    // wishSource and feedItemSource.
    scopeStore = new ScopeWiring(requestBuilderProvider, executor);
    ib1<Context> context4 = parentComponent.contextProvider;
    CoreComponent core3 = parentComponent.coreComponent;
    ib1 menuProvider = DeviceWiring.create(context4, core3.deviceOptions, core3.deviceExtras, routerSource,
        this.contextSource, core3.stateTracker);
    menuSource = !(menuProvider instanceof cb1) ? new cb1<>(menuProvider) : menuProvider;
    ib1<Context> context5 = parentComponent.contextProvider;
    CoreComponent core4 = parentComponent.coreComponent;
    ib1 adProvider = CacheWiring.create(context5, core4.deviceOptions, routerSource, this.contextSource,
        core4.stateTracker, core4.cacheOptions, parentComponent.displayOptions);
    if (!(adProvider instanceof cb1)) {
      adProvider = new cb1<>(adProvider);
    }
    adSource = adProvider;
    // Pairs menuSource with the ad provider; FeedWiring, SearchWiring and MenuWiring later take
    // the same pair together with the shared executor.
    ib1 trackerProvider = LoaderWiring.createWith(menuSource, executor, adProvider);
    trackerSource = !(trackerProvider instanceof cb1) ? new cb1<>(trackerProvider) : trackerProvider;
    ib1<Input> input = this.responseSource;
    ib1<Executor> backgroundExecutor = parentComponent.coreComponent.executor;
    ib1 eventProvider = new ReportWiring(input, backgroundExecutor);
    eventSource = !(eventProvider instanceof cb1) ? new cb1<>(eventProvider) : eventProvider;
    ib1 groupProvider = KeyWiring.create(this.responseSource, parentComponent.coreComponent.executor);
    groupSource = !(groupProvider instanceof cb1) ? new cb1<>(groupProvider) : groupProvider;
    // Merges one parent set with groupSource; LocaleWiring receives the result along with
    // contextSource.
    u0_2 groupBuilder = gb1.a(1, 1);
    groupBuilder.c(parentComponent.sessionGroupEntries);
    groupBuilder.b(groupSource);
    ib1 sessionGroupProvider = LocaleWiring.create(groupSet = groupBuilder.d(), this.contextSource);
    if (!(sessionGroupProvider instanceof cb1)) {
      sessionGroupProvider = new cb1<>(sessionGroupProvider);
    }
    sessionGroupSource = sessionGroupProvider;
    cartSource = ScanWiring.create(sessionGroupProvider, executor);
    wishSource = BridgeWiring.create(requestBuilderSource, executor);
    ib1 statsProvider = StatsWiring.create(this.requestStore, executor, this.jsonConfigSource);
    cartSet = !(statsProvider instanceof cb1) ? new cb1<>(statsProvider) : statsProvider;
    // Single entries are bagEntry, sharedBagEntry, trackerSource, eventSource, cartSource and
    // wishSource, which makes six. Sets are bagEntries, sharedBagEntries and cartSet, which makes
    // three.
    u0_2 bagBuilder = gb1.a(6, 3);
    bagBuilder.b(parentComponent.bagEntry);
    bagBuilder.b(parentComponent.sharedBagEntry);
    bagBuilder.c(parentComponent.bagEntries);
    bagBuilder.c(parentComponent.sharedBagEntries);
    bagBuilder.b(trackerSource);
    bagBuilder.b(eventSource);
    bagBuilder.b(cartSource);
    bagBuilder.b(wishSource);
    bagBuilder.c(cartSet);
    ib1 bagProvider = DispatchWiring.create(wishSet = bagBuilder.d());
    if (!(bagProvider instanceof cb1)) {
      bagProvider = new cb1<>(bagProvider);
    }
    bagSource = bagProvider;
    ib1<Context2> context6 = this.contextSource;
    ib1<ScheduledExecutorService> scheduledExecutor = parentComponent.coreComponent.scheduledExecutor;
    // Depends on the finished bag provider. workerSource then feeds BagListenerWiring,
    // ListenerWiring and JobWiring, and requestHandler reads it as well.
    ib1 runnerProvider = new RunnerWiring(bagProvider, context6, scheduledExecutor, executor);
    if (!(runnerProvider instanceof cb1)) {
      runnerProvider = new cb1<>(runnerProvider);
    }
    workerSource = runnerProvider;
    viewGroupSet = BagListenerWiring.create(dataModule, runnerProvider);
    ib1<Context> context7 = parentComponent.contextProvider;
    ib1<RequestParams> requestParams = parentComponent.requestParams;
    // Stored unwrapped and passed as it is into AdWiring.
    imageLoaderSource = new BannerWiring(dataModule, context7, requestParams);
    ViewWiringHolder imageViewHolder = (ViewWiringHolder) (imageViewSource = ViewWiringHolder.create(dataModule));
    ib1 photoProvider = AdWiring.create(imageLoaderSource, parentComponent.contextProvider,
        parentComponent.coreComponent.adOptions, imageViewHolder, parentComponent.optionsProvider);
    if (!(photoProvider instanceof cb1)) {
      photoProvider = new cb1<>(photoProvider);
    }
    photoSource = photoProvider;
    // Pairs the photo provider with the shared executor. requestHandler separately pairs
    // photoSource's value with ExecutorHolder.defaultExecutor.
    networkCacheSource = new ServiceWiring(dataModule, photoProvider, executor);
    // Five single entries: mediaEntry, sharedMediaEntry, pageStore, scopeStore and
    // networkCacheSource. Three sets: the two parent sets and viewGroupSet.
    u0_2 mediaBuilder = gb1.a(5, 3);
    mediaBuilder.b(parentComponent.mediaEntry);
    mediaBuilder.c(parentComponent.mediaEntries);
    mediaBuilder.c(parentComponent.sharedMediaEntries);
    mediaBuilder.b(parentComponent.sharedMediaEntry);
    mediaBuilder.b(pageStore);
    mediaBuilder.b(scopeStore);
    mediaBuilder.c(viewGroupSet);
    mediaBuilder.b(networkCacheSource);
    // mediaSource is later read by PushWiring for clockSource, by ScanWiring for dispatcherSource,
    // and by both controllers.
    ib1 mediaProvider = TrackerWiring.create(mediaSet = mediaBuilder.d());
    mediaSource = !(mediaProvider instanceof cb1) ? new cb1<>(mediaProvider) : mediaProvider;
    ib1 feedProvider = FeedWiring.create(menuSource, executor, adSource);
    feedSource = !(feedProvider instanceof cb1) ? new cb1<>(feedProvider) : feedProvider;
    ib1 feedMetaProvider = ProfileWiring.create(this.responseSource, parentComponent.coreComponent.executor);
    feedMetaSource = !(feedMetaProvider instanceof cb1) ? new cb1<>(feedMetaProvider) : feedMetaProvider;
    feedItemSource = PaletteWiring.create(requestBuilderSource, executor);
    // Five singles: the two parent entries plus feedSource, feedMetaSource and feedItemSource. Two
    // sets: the parent ones.
    u0_2 notifyBuilder = gb1.a(5, 2);
    notifyBuilder.b(parentComponent.notifyEntry);
    notifyBuilder.b(parentComponent.sharedNotifyEntry);
    notifyBuilder.c(parentComponent.notifyEntries);
    notifyBuilder.c(parentComponent.sharedNotifyEntries);
    notifyBuilder.b(feedSource);
    notifyBuilder.b(feedMetaSource);
    notifyBuilder.b(feedItemSource);
    ib1 notifierProvider = PermissionWiring.create(feedSet = notifyBuilder.d());
    notifySource = !(notifierProvider instanceof cb1) ? new cb1<>(notifierProvider) : notifierProvider;
    // Uses contextSource and the core metricsStore; AlertWiring then turns the result into the one
    // local entry of the badge set.
    ib1 alertProvider = RepositoryWiring.createLinker(this.contextSource, parentComponent.coreComponent.metricsStore);
    if (!(alertProvider instanceof cb1)) {
      alertProvider = new cb1<>(alertProvider);
    }
    alertSource = alertProvider;
    alertSet = AlertWiring.create(alertProvider, executor);
    u0_2 badgeBuilder = gb1.a(1, 1);
    badgeBuilder.c(parentComponent.badgeEntries);
    badgeBuilder.b(alertSet);
    ib1 badgeProvider = DispatchWiring.createGroup(alertGroupSet = badgeBuilder.d());
    this.badgeSource = !(badgeProvider instanceof cb1) ? new cb1<>(badgeProvider) : badgeProvider;
    // Receives the same dbAdapterFactory and sessionStore pair that EventWiring.bind received for
    // cacheHolder.
    ib1 pushProvider = SessionWiring.create(dbAdapterFactory, sessionStore);
    pushSource = !(pushProvider instanceof cb1) ? new cb1<>(pushProvider) : pushProvider;
    pushMetaSource = HostWiring.create(requestBuilderSource, executor);
    ib1 localeProvider = DbWiring.create(parentComponent.contextProvider, this.executorSource, this.contextSource,
        parentComponent.coreComponent.clientConfig, parentComponent.optionsProvider);
    if (!(localeProvider instanceof cb1)) {
      localeProvider = new cb1<>(localeProvider);
    }
    localeSource = localeProvider;
    themeSource = SchedulerWiring.create(dataModule, localeProvider);
    fontSource = TimerWiring.create(dataModule, parentComponent.appContextProvider,
        parentComponent.coreComponent.clientConfig, this.contextSource, parentComponent.requestParams);
    // Eight single entries (four from the parent plus pushSource, pushMetaSource, themeSource and
    // fontSource) and three parent sets.
    u0_2 preferenceBuilder = gb1.a(8, 3);
    preferenceBuilder.b(parentComponent.preferenceEntry);
    preferenceBuilder.b(parentComponent.sharedPreferenceEntry);
    preferenceBuilder.b(parentComponent.globalPreferenceEntry);
    preferenceBuilder.c(parentComponent.preferenceEntries);
    preferenceBuilder.c(parentComponent.sharedPreferenceEntries);
    preferenceBuilder.c(parentComponent.globalPreferenceEntries);
    preferenceBuilder.b(parentComponent.extraPreferenceEntry);
    preferenceBuilder.b(pushSource);
    preferenceBuilder.b(pushMetaSource);
    preferenceBuilder.b(themeSource);
    preferenceBuilder.b(fontSource);
    ib1 preferenceProvider = SinkWiring.createPreferences(fontSet = preferenceBuilder.d());
    this.preferenceSource = !(preferenceProvider instanceof cb1) ? new cb1<>(preferenceProvider) : preferenceProvider;
    ib1 clockProvider = PushWiring.create(mediaSource);
    if (!(clockProvider instanceof cb1)) {
      clockProvider = new cb1<>(clockProvider);
    }
    clockSource = clockProvider;
    // Ties the clock provider, which is derived from mediaSource, to dbAdapterFactory.
    taskSource = new TaskWiring(dbAdapterFactory, clockProvider);
    ib1 timerProvider = MessageWiring.create(this.responseSource, parentComponent.coreComponent.executor);
    timerSource = !(timerProvider instanceof cb1) ? new cb1<>(timerProvider) : timerProvider;
    ib1<Repository> repository = this.requestStore;
    ib1<JSONObject> jsonConfig = this.jsonConfigSource;
    // Takes the same repository, executor and JSON settings trio as StatsWiring and PermWiring.
    // Its result is a set, so the host builder adds it with c.
    ib1 messageProvider = new MessageSetWiring(repository, executor, jsonConfig, 0);
    messageSource = !(messageProvider instanceof cb1) ? new cb1<>(messageProvider) : messageProvider;
    syncSource = SyncWiring.create(dataModule, localeSource);
    u0_2 hostBuilder = gb1.a(3, 2);
    hostBuilder.c(parentComponent.hostEntries);
    hostBuilder.b(taskSource);
    hostBuilder.b(timerSource);
    hostBuilder.c(messageSource);
    hostBuilder.b(syncSource);
    ib1 hostProvider = SettingsWiring.createTaskSet(syncSet = hostBuilder.d());
    this.hostSource = !(hostProvider instanceof cb1) ? new cb1<>(hostProvider) : hostProvider;
    // With counts 0 and 1, the builder receives only the parent's storage set, so storageSource is
    // built from parent entries alone.
    u0_2 storageBuilder = gb1.a(0, 1);
    storageBuilder.c(parentComponent.storageEntries);
    // The cast requires d() to return a gb1; the same holds wherever its result is cast below.
    gb1 storageEntries = (gb1) (dataSet = storageBuilder.d());
    ib1 storageProvider = new ListWiring(storageEntries);
    this.storageSource = !(storageProvider instanceof cb1) ? new cb1<>(storageProvider) : storageProvider;
    ib1 profileProvider = SearchWiring.create(menuSource, executor, adSource);
    profileSource = !(profileProvider instanceof cb1) ? new cb1<>(profileProvider) : profileProvider;
    profileSet = ListenerWiring.create(dataModule, workerSource);
    u0_2 sharedBuilder = gb1.a(1, 1);
    sharedBuilder.b(profileSource);
    sharedBuilder.c(profileSet);
    // appStateSource holds the merged set, and the provider built from it becomes sharedSource.
    ib1 sharedProvider = ThemeWiring.create(appStateSource = sharedBuilder.d());
    this.sharedSource = !(sharedProvider instanceof cb1) ? new cb1<>(sharedProvider) : sharedProvider;
    ib1 keyProvider = FontWiring.create(this.responseSource, parentComponent.coreComponent.executor);
    keySource = !(keyProvider instanceof cb1) ? new cb1<>(keyProvider) : keyProvider;
    keyTokenSource = DataWiring.create(requestBuilderSource, executor);
    keySet = JobWiring.create(dataModule, workerSource);
    u0_2 authBuilder = gb1.a(2, 2);
    authBuilder.c(parentComponent.authEntries);
    authBuilder.b(keySource);
    authBuilder.b(keyTokenSource);
    authBuilder.c(keySet);
    // authSource stays unwrapped, and WorkerWiring receives it directly together with the
    // one-entry credential set.
    authSource = StateWiring.create(keyTokenSet = authBuilder.d());
    ib1 credentialProvider = MenuWiring.create(menuSource, executor, adSource);
    credentialSource = !(credentialProvider instanceof cb1) ? new cb1<>(credentialProvider) : credentialProvider;
    u0_2 credentialBuilder = gb1.a(1, 0);
    credentialBuilder.b(credentialSource);
    gb1 credentials = (gb1) (credentialSet = credentialBuilder.d());
    ib1 sessionProvider2 = WorkerWiring.create(authSource, credentials, executor);
    sessionSource = !(sessionProvider2 instanceof cb1) ? new cb1<>(sessionProvider2) : sessionProvider2;
    // Built from userSource, the worker provider derived from listenerSet.
    ib1 versionProvider = PermissionWiring.createForWorker(this.userSource);
    if (!(versionProvider instanceof cb1)) {
      versionProvider = new cb1<>(versionProvider);
    }
    versionSource = versionProvider;
    versionSet = VersionListenerWiring.create(versionProvider);
    u0_2 versionBuilder = gb1.a(0, 1);
    versionBuilder.c(versionSet);
    // The only input is the set from VersionListenerWiring. DataWiring.createProxy then combines
    // versionChecker with hostSource to form updateSource.
    ib1 versionCheckerProvider = SetWiring.create(versionHistorySet = versionBuilder.d());
    if (!(versionCheckerProvider instanceof cb1)) {
      versionCheckerProvider = new cb1<>(versionCheckerProvider);
    }
    versionChecker = versionCheckerProvider;
    ib1 updaterProvider = DataWiring.createProxy(this.hostSource, versionCheckerProvider);
    updateSource = !(updaterProvider instanceof cb1) ? new cb1<>(updaterProvider) : updaterProvider;
    ib1<Media> media = mediaSource;
    ib1<Context2> context8 = this.contextSource;
    // Reads mediaSource and contextSource. The one-entry job set built from it yields
    // schedulerSource.
    ib1 dispatcherProvider = new ScanWiring(media, context8, 1);
    if (!(dispatcherProvider instanceof cb1)) {
      dispatcherProvider = new cb1<>(dispatcherProvider);
    }
    dispatcherSource = dispatcherProvider;
    jobSource = new ItemWiring(dataModule, dispatcherProvider);
    u0_2 jobBuilder = gb1.a(1, 0);
    jobBuilder.b(jobSource);
    gb1 jobs = (gb1) (jobSet = jobBuilder.d());
    ib1 schedulerProvider = new ItemListWiring(jobs, 0);
    schedulerSource = !(schedulerProvider instanceof cb1) ? new cb1<>(schedulerProvider) : schedulerProvider;
    ib1 permissionProvider = PermWiring.create(this.requestStore, executor, this.jsonConfigSource);
    permissionSet = !(permissionProvider instanceof cb1) ? new cb1<>(permissionProvider) : permissionProvider;
    // Merges the parent trust entries with the PermWiring set; SecurityWiring receives the result
    // along with the app context and contextSource.
    u0_2 trustBuilder = gb1.a(0, 2);
    trustBuilder.c(parentComponent.trustEntries);
    trustBuilder.c(permissionSet);
    gb1 trustEntries = (gb1) (permissionGroupSet = trustBuilder.d());
    ib1<Context> appContext = parentComponent.appContextProvider;
    ib1<Context2> context9 = this.contextSource;
    ib1 trustProvider = new SecurityWiring(appContext, trustEntries, context9);
    trustSource = !(trustProvider instanceof cb1) ? new cb1<>(trustProvider) : trustProvider;
    ib1<Context> appContext2 = parentComponent.appContextProvider;
    CoreComponent core5 = parentComponent.coreComponent;
    // deviceSource must exist before DisplayWiring, which builds idSource from it and
    // sentryServiceFactory.
    ib1 deviceProvider = ImageWiring.create(releaseScopeFactory, appContext2, core5.clientConfig,
        this.contextSource, core5.imageOptions);
    if (!(deviceProvider instanceof cb1)) {
      deviceProvider = new cb1<>(deviceProvider);
    }
    deviceSource = deviceProvider;
    ib1<Context> appContext3 = parentComponent.appContextProvider;
    ib1 idProvider = new DisplayWiring(sentryServiceFactory, appContext3, deviceProvider);
    idSource = !(idProvider instanceof cb1) ? new cb1<>(idProvider) : idProvider;
    localeCodeSource = ScopeWiring.create(dataModule, parentComponent.coreComponent.executor);
    // Merges one parent set with localeCodeSource; LocaleSetWiring turns the result into
    // textSource, which only ControllerWiring reads.
    u0_2 textBuilder = gb1.a(1, 1);
    textBuilder.c(parentComponent.textEntries);
    textBuilder.b(localeCodeSource);
    gb1 textEntries = (gb1) (localeCodeSet = textBuilder.d());
    ib1 textProvider = new LocaleSetWiring(textEntries);
    textSource = !(textProvider instanceof cb1) ? new cb1<>(textProvider) : textProvider;
    ib1<Notifier> notifier = notifySource;
    ib1<Media> media2 = mediaSource;
    ib1<EventBus> eventBus = parentComponent.eventBus;
    ib1<Host> host = this.hostSource;
    ib1<EventRouter> eventRouter = parentComponent.eventRouter;
    ib1<Executor> executor2 = parentComponent.coreComponent.executor;
    ib1<Trust> trust = trustSource;
    ib1<Repository> repository2 = this.requestStore;
    ib1<IdInfo> ids = idSource;
    ib1<Worker> worker = this.userSource;
    ib1<DeviceInfo> device = deviceSource;
    CoreComponent core6 = parentComponent.coreComponent;
    ib1 mainProvider = ControllerWiring.create(notifier, media2, eventBus, host, eventRouter, executor2, trust,
        repository2, ids, worker, device, core6.loggerOptions, textSource, core6.stateTracker, core6.metricsStore,
        core6.deviceExtras, parentComponent.coreComponent.cacheOptions);
    mainSource = !(mainProvider instanceof cb1) ? new cb1<>(mainProvider) : mainProvider;
    ib1<Notifier> notifier2 = notifySource;
    ib1<Bag> bag = bagSource;
    ib1<Media> media3 = mediaSource;
    ib1<Preferences> preferences = this.preferenceSource;
    ib1<Session> session = sessionSource;
    ib1<EventRouter> eventRouter2 = parentComponent.eventRouter;
    ib1<Storage> storage = this.storageSource;
    ib1<Host> host2 = this.hostSource;
    ib1<Scheduler> scheduler = schedulerSource;
    ib1<SharedState> sharedState = this.sharedSource;
    // These ten providers are given in the same order that eventCollection later reads their
    // values.
    ib1 detailProvider = new ViewStateWiring(notifier2, bag, media3, preferences, session, eventRouter2, storage,
        host2, scheduler, sharedState, 1);
    detailSource = !(detailProvider instanceof cb1) ? new cb1<>(detailProvider) : detailProvider;
  }

  @Override
  public final Worker worker() {
    // Like the other single-provider accessors, it only calls get() on the field the constructor
    // assigned.
    return userSource.get();
  }

  @Override
  public final Media media() {
    return mediaSource.get();
  }

  @Override
  public final Notifier notifier() {
    return notifySource.get();
  }

  @Override
  public final Bag bag() {
    return bagSource.get();
  }

  @Override
  public final Badge badge() {
    return badgeSource.get();
  }

  @Override
  public final EventBundle eventBundle() {
    // Builds a new EventBundle from nine provider values. eventSnapshot passes the same nine in
    // the same order, so the two differ only in the type they construct.
    return new EventBundle(notifySource.get(), bagSource.get(), mediaSource.get(), preferenceSource.get(),
        parentComponent.eventRouter.get(), hostSource.get(), storageSource.get(), sharedSource.get(),
        sessionSource.get());
  }

  @Override
  public final EventSnapshot eventSnapshot() {
    return new EventSnapshot(notifySource.get(), bagSource.get(), mediaSource.get(), preferenceSource.get(),
        parentComponent.eventRouter.get(), hostSource.get(), storageSource.get(), sharedSource.get(),
        sessionSource.get());
  }

  @Override
  public final MainController mainController() {
    return mainSource.get();
  }

  @Override
  public final Updater updater() {
    return updateSource.get();
  }

  @Override
  public final Host host() {
    return hostSource.get();
  }

  @Override
  public final RequestHandler requestHandler() {
    // Every call builds its own handler. The router holder and contexts come straight from
    // serviceModule rather than through routerSource or contextSource.
    Provider2Holder holder = ConfigFactory.createOp(serviceModule);
    Context2 context = ContextModule.provideContext(serviceModule);
    Worker worker = userSource.get();
    Preferences preferences = preferenceSource.get();
    ConnectionInfo connectionInfo = parentComponent.networkModule.connectionInfo;
    // provideContext is called three times in this method (request context, label, handler), and
    // each result is passed separately.
    Context2 labelContext = ContextModule.provideContext(serviceModule);
    String name = DispatchWiring.provideName(serviceModule);
    LabelStore labelStore = parentComponent.labelStore.get();
    ContextLabel contextLabel = new ContextLabel(labelContext, name, labelStore);
    Input input = responseSource.get();
    RequestContext requestContext = new RequestContext(holder, context, worker, preferences, connectionInfo,
        contextLabel, input);
    Context appContext = parentComponent.appContextProvider.get();
    ModuleBase module = this.dataModule;
    // The casts require dataModule.analytics and layout to hold an Analytics and a Layout. A null
    // layout throws NullPointerException with the given message; analytics is not checked.
    Analytics analytics = (Analytics) module.analytics;
    Layout layout = (Layout) module.layout;
    Objects.requireNonNull(layout, "Cannot return null from a non-@Nullable @Provides method");
    // The builder receives the whole runnerListeners set plus one entry pairing the photo with the
    // default executor; i0() then finishes it into the listener bundle's input.
    iv0 setBuilder = fv0.N(2);
    // runnerListeners receives the current runner from workerSource, and a null result throws
    // NullPointerException.
    Set set = this.dataModule.runnerListeners(workerSource.get());
    Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
    setBuilder.Z(set);
    Photo photo = photoSource.get();
    kx0 defaultExecutor = ExecutorHolder.defaultExecutor;
    setBuilder.U(new ProviderEntry<>(photo, defaultExecutor));
    fv0 listeners = setBuilder.i0();
    ListenerBundle listenerBundle = new ListenerBundle(listeners);
    Session session = sessionSource.get();
    EventBus eventBus = parentComponent.eventBus.get();
    Clock clock = clockSource.get();
    Context2 handlerContext = ContextModule.provideContext(serviceModule);
    StatsReporter statsReporter = parentComponent.coreComponent.statsReporter.get();
    // Ten arguments, mixing the request context built above with fresh get() results from this
    // component and its parent.
    return new RequestHandler(requestContext, appContext, analytics, layout, listenerBundle, session, eventBus,
        clock, handlerContext, statsReporter);
  }

  @Override
  public final Scheduler scheduler() {
    return schedulerSource.get();
  }

  @Override
  public final DetailController detailController() {
    return detailSource.get();
  }

  @Override
  public final EventCollection eventCollection() {
    // Unlike eventBundle, this also reads schedulerSource and passes the session before the event
    // router, matching the order ViewStateWiring receives for detailSource.
    return new EventCollection(notifySource.get(), bagSource.get(), mediaSource.get(), preferenceSource.get(),
        sessionSource.get(), parentComponent.eventRouter.get(), storageSource.get(), hostSource.get(),
        schedulerSource.get(), sharedSource.get());
  }
}
