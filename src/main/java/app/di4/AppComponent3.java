/*
 * Builds the object graph for one ad component and hands out emitters, listener bundles and ad
 * presenters from it. The constructor turns a parent component, a service module and an app module
 * into providers, and stores each in a public field so that later bindings can take it as an
 * input. Most providers come from a factory and are then wrapped in DoubleCheck unless the factory
 * already returned one. Listener entries of one kind are merged with MapBuilder into a set that
 * feeds the matching emitter, mixing the parent's entries with ones made here. The order of
 * statements in the constructor matters, because reading a field before it is assigned would pass
 * null to a factory. The override methods resolve emitters from the stored providers, but
 * buildStateEmitter rebuilds the state emitter from current values on every call instead of
 * reading stateEmitterProvider.
 */
package app.di4;

import android.content.Context;
import android.view.View;

import app.common.GifEncoder;
import app.common.MiscUtils;
import app.common.TrackerProviders;
import app.loader.ServiceModule;
import app.util2.SharedHelpers;
import appevents.AppEventHandler;
import collect.SetBuilder;
import modules.EmitterModule;
import session.SessionTracker;
import settings.SettingsParser;
import video.VideoListener;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

/**
 * The provider fields are assigned in the constructor and are then only read by the methods below;
 * none of the shown methods reassigns them.
 */
public final class AppComponent3 extends AdComponent {
  /**
   * Source of the app-wide providers (context, executors, schedulers, network monitor, timeouts)
   * and of the global, extra and aux listener entries and collections that are merged into each
   * listener set. Its listenerConfig and module handles are also read directly by
   * createAdPresenter and buildStateEmitter.
   */
  public final ParentComponent parentComponent;

  /**
   * Its layoutOptions, view, analytics and contentHost fields are read directly in
   * createAdPresenter, and its provideStateEmitter builds the result of buildStateEmitter; it is
   * also an input to many entry factories in the constructor.
   */
  public final AppModule module;

  /**
   * The same ServiceModule that settingsProvider, requestInfoProvider, adUnitProvider and
   * stringProvider are built from; createAdPresenter and buildStateEmitter read values from it
   * through static provide methods instead of through those providers.
   */
  public final ServiceModule config;

  /**
   * A SharedHelpers created per component; its only use here is as the first input of
   * SessionTrackerFactory.
   */
  public final SharedHelpers sessionHolder;

  /**
   * A SettingsParser created per component; its only use here is as the first argument of
   * PreferenceReaderFactory.create.
   */
  public final SettingsParser eventBus;

  /**
   * Created from the service module at the start of the constructor and passed to most later
   * factories, so it has to be assigned before any of them is built.
   */
  public Provider2<Context2> settingsProvider;

  /**
   * Raw-typed request context built from the parent's app context, the settings and the shared
   * request config; it also feeds the source cache entry and the context state entry.
   */
  public Provider2 contextProvider;

  public Provider2<ProviderEntry<Cache>> sourceProvider;

  public Provider2<Sink> sinkProvider;

  public Provider2<JSONObject> jsonProvider;

  public Provider2<Store> storeProvider;

  public Provider2<Fetcher> fetcherProvider;

  public Provider2<Uploader2> uploaderProvider;

  public Provider2<Repository> repositoryProvider;

  /**
   * Cache listener entries derived from the repository, the callback executor and the JSON
   * provider; added as a collection to cacheSet.
   */
  public Provider2<Set<ProviderEntry<Cache>>> dataProvider;

  /**
   * Assigned inline while building cacheProvider, which is before ContextReporterFactory and
   * AdPresenterFactory read it.
   */
  public Provider2<Analytics> analyticsProvider;

  public Provider2<Config> configProvider;

  public Provider2<ProviderEntry<Cache>> cacheProvider;

  /**
   * The merged cache listener set behind cacheEmitterProvider.
   */
  public Provider2<Set<ProviderEntry<Cache>>> cacheSet;

  public Provider2<CacheEmitter> cacheEmitterProvider;

  /**
   * One tracker shared by the tracker entries for clicks, impressions, events, loads, rewards,
   * videos and opens, and by HostInfo.
   */
  public Provider2<EventTracker> eventTrackerProvider;

  public Provider2<ProviderEntry<ClickListener>> trackerClickEntry;

  public Provider2<RequestInfo> requestInfoProvider;

  public Provider2<AdUnitInfo> adUnitProvider;

  public Provider2<AdLoader> adLoaderProvider;

  public Provider2<View> viewProvider;

  /**
   * Shared by the controller entries for clicks, impressions, events, opens and state, and
   * resolved directly in buildStateEmitter.
   */
  public Provider2<AdViewController> adViewControllerProvider;

  public Provider2<ProviderEntry<ClickListener>> controllerClickEntry;

  public Provider2<Set<ProviderEntry<ClickListener>>> clickListenerSet;

  public Provider2<ClickEmitter> clickEmitterProvider;

  public Provider2<MediaPlayerController> mediaPlayerControllerProvider;

  public Provider2<MediaSessionTracker> mediaSessionTrackerProvider;

  public Provider2<ProviderEntry<ImpressionListener>> mediaImpressionEntry;

  public Provider2<ProviderEntry<ImpressionListener>> trackerImpressionEntry;

  public Provider2<ProviderEntry<ImpressionListener>> controllerImpressionEntry;

  public Provider2<Set<ProviderEntry<ImpressionListener>>> impressionListenerSet;

  public Provider2<ImpressionEmitter> impressionEmitterProvider;

  public Provider2<ContextReporter> reporterProvider;

  public Provider2<ProviderEntry<EventListener>> reporterEventEntry;

  public Provider2<ProviderEntry<EventListener>> mediaEventEntry;

  public Provider2<ProviderEntry<EventListener>> trackerEventEntry;

  public Provider2<ProviderEntry<LoadListener>> trackerLoadEntry;

  public Provider2<Set<ProviderEntry<LoadListener>>> loadListenerSet;

  public Provider2<LoadEmitter> loadEmitterProvider;

  public Provider2<ProviderEntry<EventListener>> loadEventEntry;

  public Provider2<ProviderEntry<EventListener>> controllerEventEntry;

  public Provider2<Set<ProviderEntry<EventListener>>> repositoryEventSet;

  public Provider2<Set<ProviderEntry<EventListener>>> eventListenerSet;

  public Provider2<EventEmitter> eventEmitterProvider;

  public Provider2<ConnectivityTracker> connectivityTrackerProvider;

  public Provider2<ProviderEntry<MetadataListener>> connectivityMetadataEntry;

  public Provider2<Set<ProviderEntry<MetadataListener>>> metadataListenerSet;

  public Provider2<MetadataEmitter> metadataEmitterProvider;

  public Provider2<ProviderEntry<RewardListener>> trackerRewardEntry;

  public Provider2<ProviderEntry<RewardListener>> loadRewardEntry;

  public Provider2<Set<ProviderEntry<RewardListener>>> rewardListenerSet;

  public Provider2<RewardEmitter> rewardEmitterProvider;

  /**
   * Combines the settings, the event emitter and the reward emitter; it feeds dispatcherStateSet,
   * dispatcherShowSet and the dispatcher entry in buildStateEmitter.
   */
  public Provider2<EventDispatcher> dispatcherProvider;

  public Provider2<ProviderEntry<StateListener>> contextStateEntry;

  public Provider2<ClickHandler> clickHandlerProvider;

  public Provider2<ProviderEntry<VideoListener>> clickVideoEntry;

  public Provider2<ProviderEntry<VideoListener>> trackerVideoEntry;

  public Provider2<Set<ProviderEntry<VideoListener>>> videoListenerSet;

  public Provider2<VideoEmitter> videoEmitterProvider;

  public Provider2<Set<ProviderEntry<AppEventHandler.Listener>>> appEventListenerSet;

  public Provider2<AppEventEmitter> appEventEmitterProvider;

  public Provider2<ProviderEntry<ResumeListener>> mediaResumeEntry;

  public Provider2<Set<ProviderEntry<ResumeListener>>> resumeListenerSet;

  public Provider2<ResumeEmitter> resumeEmitterProvider;

  public Provider2<ProviderEntry<OpenListener>> trackerOpenEntry;

  public Provider2<ProviderEntry<OpenListener>> controllerOpenEntry;

  public Provider2<Set<ProviderEntry<OpenListener>>> openListenerSet;

  public Provider2<OpenEmitter> openEmitterProvider;

  public Provider2<ProviderEntry<CloseListener>> mediaCloseEntry;

  public Provider2<Set<ProviderEntry<CloseListener>>> closeListenerSet;

  public Provider2<CloseEmitter> closeEmitterProvider;

  public Provider2<Set<ProviderEntry<StateListener>>> dispatcherStateSet;

  public Provider2<ProviderEntry<StateListener>> reporterStateEntry;

  public Provider2<ProviderEntry<StateListener>> moduleStateEntry;

  public Provider2<ProviderEntry<StateListener>> controllerStateEntry;

  public Provider2<Set<ProviderEntry<StateListener>>> stateListenerSet;

  /**
   * Built from stateListenerSet and passed to HostInfoFactory; the override methods do not read it
   * and call buildStateEmitter instead.
   */
  public Provider2<StateEmitter> stateEmitterProvider;

  public Provider2<String> stringProvider;

  public Provider2<AdConfiguration> adConfigurationProvider;

  public Provider2<HostInfo> hostInfoProvider;

  public Provider2<LayoutOptions> layoutOptionsProvider;

  public Provider2<ContentHost> contentHostProvider;

  /**
   * A DelegateProvider that is created empty and given its delegate only after adPresenterProvider
   * exists.
   */
  public Provider2<OverlayController> overlayControllerProvider;

  /**
   * Raw-typed field holding the AdPresenterFactory that adPresenterProvider is built from.
   */
  public Provider2 adPresenterFactory;

  public Provider2<AdPresenter> adPresenterProvider;

  public Provider2<Set<ProviderEntry<ShowListener>>> dispatcherShowSet;

  public Provider2<ContextInspector> contextInspectorProvider;

  public Provider2<ShowTracker> showTrackerProvider;

  public Provider2<ProviderEntry<ShowListener>> showTrackerEntry;

  public Provider2<Set<ProviderEntry<ShowListener>>> repositoryShowSet;

  public Provider2<Set<ProviderEntry<ShowListener>>> showListenerSet;

  public Provider2<ShowEmitter> showEmitterProvider;

  public Provider2<PreferenceReader> preferenceReaderProvider;

  public Provider2<SessionTracker> sessionTrackerProvider;

  public Provider2<ProviderEntry<DismissListener>> moduleDismissEntry;

  public Provider2<Set<ProviderEntry<DismissListener>>> dismissListenerSet;

  public Provider2<DismissEmitter> dismissEmitterProvider;

  /**
   * Top of the graph, built last because its factory takes the emitters, repository, session
   * tracker and preference reader created before it.
   */
  public Provider2<AdManager> adManagerProvider;

  /**
   * Builds every binding in dependency order. The constructor never calls get on a provider
   * itself; it only passes providers into factories and wrappers.
   */
  public AppComponent3(final ParentComponent parentComponent,
      final ServiceModule serviceModule,
      final AppModule module,
      final MiscUtils workerFactoryModule) {
    super();

    this.parentComponent = parentComponent;
    // Fresh local instances shared by the factories that take them: emitterModule goes to the
    // source cache, context state and click video entries, and gifEncoder goes to the config cache
    // entry. Neither is kept in a field.
    EmitterModule emitterModule = new EmitterModule();
    GifEncoder gifEncoder = new GifEncoder();
    this.module = module;
    this.config = serviceModule;
    this.sessionHolder = new SharedHelpers();
    this.eventBus = new SettingsParser();
    // Assigns settingsProvider and keeps the same object as a ModuleValueFactory for
    // RequestContextFactory; if createContext returned another type, the cast would throw
    // ClassCastException.
    ModuleValueFactory settingsFactory = (ModuleValueFactory) (this.settingsProvider = ModuleValueFactory.createContext(serviceModule));
    Provider2 requestContext = RequestContextFactory.create(parentComponent.appContextProvider, settingsFactory, parentComponent.sharedComponent.requestConfigProvider);
    // Scoped bindings are wrapped once so their instance is created on first use and then reused
    if (!(requestContext instanceof DoubleCheck)) {
      requestContext = new DoubleCheck<>(requestContext);
    }
    this.contextProvider = requestContext;
    Provider2 cacheEntry = CacheEntryFactory.create(emitterModule, requestContext);
    // The same wrap-once check written as a conditional expression; most single-line assignments
    // below follow this form.
    this.sourceProvider = !(cacheEntry instanceof DoubleCheck) ? new DoubleCheck<>(cacheEntry) : cacheEntry;
    Provider2 sink = SinkFactory.create(parentComponent.sharedComponent.sinkConfigProvider);
    this.sinkProvider = !(sink instanceof DoubleCheck) ? new DoubleCheck<>(sink) : sink;
    Provider2 json = JsonFactory.create(this.settingsProvider);
    if (!(json instanceof DoubleCheck)) {
      json = new DoubleCheck<>(json);
    }
    this.jsonProvider = json;
    // The store takes the wrapped json provider rather than the raw factory, so the store and
    // jsonProvider resolve to the same cached JSONObject.
    Provider2 store = new StoreFactory(this.settingsProvider, parentComponent.sharedComponent.versionInfoProvider, json, TimeSources.SYSTEM);
    if (!(store instanceof DoubleCheck)) {
      store = new DoubleCheck<>(store);
    }
    this.storeProvider = store;
    Provider2 fetcher = TrackingFactory.createFetcher(parentComponent.contextProvider, store);
    this.fetcherProvider = !(fetcher instanceof DoubleCheck) ? new DoubleCheck<>(fetcher) : fetcher;
    // Reads storeProvider, which is assigned only on the line above; moving this call earlier
    // would pass null.
    Provider2 uploader = UploaderFactory.create(storeProvider, this.sinkProvider, RetryPolicyFactory.INSTANCE);
    if (!(uploader instanceof DoubleCheck)) {
      uploader = new DoubleCheck<>(uploader);
    }
    this.uploaderProvider = uploader;
    // All three component-level inputs (sink, fetcher, uploader) must already be assigned, which
    // fixes the order of the preceding steps.
    Provider2 repository = RepositoryFactory.create(this.sinkProvider, this.fetcherProvider, parentComponent.sharedComponent.executorProvider, uploader, parentComponent.sharedComponent.clockProvider);
    if (!(repository instanceof DoubleCheck)) {
      repository = new DoubleCheck<>(repository);
    }
    this.repositoryProvider = repository;
    // A single callback executor factory that is passed to every entry factory here that delivers
    // listener callbacks.
    CallbackExecutorFactory callbackExecutor = CallbackExecutorFactoryHolder.INSTANCE;
    Provider2 repositoryCaches = RepositoryListenerFactory.createCacheSet(repository, callbackExecutor, jsonProvider);
    this.dataProvider = !(repositoryCaches instanceof DoubleCheck) ? new DoubleCheck<>(repositoryCaches) : repositoryCaches;
    // Assigns three fields in one expression: analyticsProvider (ModuleSwitchProvider over the
    // module with argument 0), then configProvider built from it, then cacheProvider built from
    // that config and gifEncoder.
    this.cacheProvider = ConfigCacheEntryFactory.create(gifEncoder, configProvider = ConfigFactory.create(this.analyticsProvider = new ModuleSwitchProvider(module, 0)));
    // The two arguments match what follows: two addProvider calls (sourceProvider, cacheProvider)
    // and three addCollection calls (global, extra, dataProvider). The other builders below keep
    // the same pairing.
    SetBuilder cacheSetBuilder = MapBuilder.builder(2, 3);
    cacheSetBuilder.addCollection(parentComponent.globalCacheListeners);
    cacheSetBuilder.addCollection(parentComponent.extraCacheListeners);
    cacheSetBuilder.addProvider(sourceProvider);
    cacheSetBuilder.addCollection(dataProvider);
    cacheSetBuilder.addProvider(cacheProvider);
    // cacheSet is assigned inside the same expression that hands it to CacheEmitterFactory.
    Provider2 cacheEmitter = CacheEmitterFactory.create(cacheSet = cacheSetBuilder.build());
    this.cacheEmitterProvider = !(cacheEmitter instanceof DoubleCheck) ? new DoubleCheck<>(cacheEmitter) : cacheEmitter;
    // The constant provider gets a new DoubleCheck for this component unless it already is one, in
    // which case the same instance is shared with whoever else uses the constant.
    Provider2 eventTracker = TrackerProviders.EVENT_TRACKER;
    if (!(eventTracker instanceof DoubleCheck)) {
      eventTracker = new DoubleCheck<>(eventTracker);
    }
    this.eventTrackerProvider = eventTracker;
    Provider2 trackerClick = TrackerClickEntryFactory.create(eventTracker, parentComponent.sharedComponent.executorProvider);
    this.trackerClickEntry = !(trackerClick instanceof DoubleCheck) ? new DoubleCheck<>(trackerClick) : trackerClick;
    this.requestInfoProvider = RequestInfoFactory.create(serviceModule);
    // Assigns adUnitProvider and keeps the concrete factory for the AdLoaderFactory constructor;
    // the cast throws if create returns another type.
    AdUnitInfoFactory adUnitFactory = (AdUnitInfoFactory) (this.adUnitProvider = AdUnitInfoFactory.create(serviceModule));
    AdLoaderFactory adLoaderFactory = new AdLoaderFactory(parentComponent.sharedComponent.schedulerProvider, parentComponent.sharedComponent.networkMonitorProvider, this.settingsProvider, adUnitFactory);
    Provider2 adLoader;
    // The Object cast lets instanceof compile against a local of a concrete class type; otherwise
    // this is the same wrap-once rule.
    if ((Object) adLoaderFactory instanceof DoubleCheck) {
      adLoader = adLoaderFactory;
    } else {
      adLoader = new DoubleCheck<>(adLoaderFactory);
    }
    this.adLoaderProvider = adLoader;
    // Assigns viewProvider inline (ModuleViewProvider over the module with argument 2) and passes
    // the same object to the view controller factory.
    ModuleViewProvider viewFactory = (ModuleViewProvider) (this.viewProvider = new ModuleViewProvider(module, 2));
    // All eleven inputs are either built above in this constructor or taken from the parent, so
    // this call cannot move before adLoader or viewFactory exist.
    Provider2 adViewController = AdViewControllerFactory.create(parentComponent.contextProvider, callbackExecutor, parentComponent.sharedComponent.requestQueueProvider, requestInfoProvider, this.settingsProvider, parentComponent.adViewHostProvider, adLoader, viewFactory, parentComponent.sharedComponent.timeoutProvider, parentComponent.adViewOptionsProvider, parentComponent.sharedComponent.webViewFactoryProvider);
    if (!(adViewController instanceof DoubleCheck)) {
      adViewController = new DoubleCheck<>(adViewController);
    }
    this.adViewControllerProvider = adViewController;
    // Stored as constructed, without the DoubleCheck wrapper most other providers get.
    this.controllerClickEntry = new ControllerClickEntryFactory(adViewController, callbackExecutor);
    // Three single entries (global, tracker, controller) and two collections (global, extra).
    SetBuilder clickSetBuilder = MapBuilder.builder(3, 2);
    clickSetBuilder.addProvider(parentComponent.globalClickEntry);
    clickSetBuilder.addCollection(parentComponent.globalClickListeners);
    clickSetBuilder.addCollection(parentComponent.extraClickListeners);
    clickSetBuilder.addProvider(trackerClickEntry);
    clickSetBuilder.addProvider(controllerClickEntry);
    Provider2 clickEmitter = ClickEmitterFactory.create(clickListenerSet = clickSetBuilder.build());
    this.clickEmitterProvider = !(clickEmitter instanceof DoubleCheck) ? new DoubleCheck<>(clickEmitter) : clickEmitter;
    // The media player controller and the media session tracker built next are shared by the media
    // impression, event, resume and close entries.
    Provider2 mediaPlayer = MediaPlayerControllerFactory.create(parentComponent.contextProvider, parentComponent.sharedComponent.storageProvider, parentComponent.sharedComponent.uiHandlerProvider, requestInfoProvider, this.settingsProvider, parentComponent.sharedComponent.schedulerProvider);
    this.mediaPlayerControllerProvider = !(mediaPlayer instanceof DoubleCheck) ? new DoubleCheck<>(mediaPlayer) : mediaPlayer;
    Provider2 mediaSession = MediaSessionTrackerFactory.create(parentComponent.contextProvider, parentComponent.sharedComponent.storageProvider, requestInfoProvider, this.settingsProvider, parentComponent.sharedComponent.schedulerProvider, parentComponent.sharedComponent.scheduledExecutorProvider, parentComponent.mediaConfigProvider);
    if (!(mediaSession instanceof DoubleCheck)) {
      mediaSession = new DoubleCheck<>(mediaSession);
    }
    this.mediaSessionTrackerProvider = mediaSession;
    Provider2 mediaImpression = MediaImpressionEntryFactory.create(mediaPlayerControllerProvider, callbackExecutor, mediaSession);
    this.mediaImpressionEntry = !(mediaImpression instanceof DoubleCheck) ? new DoubleCheck<>(mediaImpression) : mediaImpression;
    Provider2 trackerImpression = TrackerImpressionEntryFactory.create(this.eventTrackerProvider, parentComponent.sharedComponent.executorProvider);
    this.trackerImpressionEntry = !(trackerImpression instanceof DoubleCheck) ? new DoubleCheck<>(trackerImpression) : trackerImpression;
    this.controllerImpressionEntry = ControllerImpressionEntryFactory.create(adViewControllerProvider, callbackExecutor);
    // Five single entries (global, extra, media, tracker, controller) and two collections (global,
    // extra).
    SetBuilder impressionSetBuilder = MapBuilder.builder(5, 2);
    impressionSetBuilder.addProvider(parentComponent.globalImpressionEntry);
    impressionSetBuilder.addProvider(parentComponent.extraImpressionEntry);
    impressionSetBuilder.addCollection(parentComponent.globalImpressionListeners);
    impressionSetBuilder.addCollection(parentComponent.extraImpressionListeners);
    impressionSetBuilder.addProvider(mediaImpressionEntry);
    impressionSetBuilder.addProvider(trackerImpressionEntry);
    impressionSetBuilder.addProvider(controllerImpressionEntry);
    Provider2 impressionEmitter = ImpressionEmitterFactory.create(impressionListenerSet = impressionSetBuilder.build());
    this.impressionEmitterProvider = !(impressionEmitter instanceof DoubleCheck) ? new DoubleCheck<>(impressionEmitter) : impressionEmitter;
    // Depends on analyticsProvider from the cacheProvider step; the resulting reporter feeds
    // reporterEventEntry, reporterStateEntry and the background entry in buildStateEmitter.
    Provider2 reporter = new ContextReporterFactory(parentComponent.contextProvider, this.analyticsProvider, this.settingsProvider, parentComponent.sharedComponent.versionInfoProvider, 0);
    if (!(reporter instanceof DoubleCheck)) {
      reporter = new DoubleCheck<>(reporter);
    }
    this.reporterProvider = reporter;
    this.reporterEventEntry = new ListenerEntryFactory(module, reporter);
    Provider2 mediaEvent = RepositoryListenerFactory.createMediaEventEntry(mediaPlayerControllerProvider, callbackExecutor, mediaSessionTrackerProvider);
    this.mediaEventEntry = !(mediaEvent instanceof DoubleCheck) ? new DoubleCheck<>(mediaEvent) : mediaEvent;
    Provider2 trackerEvent = new TrackerEventEntryFactory(this.eventTrackerProvider, parentComponent.sharedComponent.executorProvider);
    this.trackerEventEntry = !(trackerEvent instanceof DoubleCheck) ? new DoubleCheck<>(trackerEvent) : trackerEvent;
    Provider2 trackerLoad = EntrySetFactory.create(this.eventTrackerProvider, parentComponent.sharedComponent.executorProvider);
    this.trackerLoadEntry = !(trackerLoad instanceof DoubleCheck) ? new DoubleCheck<>(trackerLoad) : trackerLoad;
    // One collection from the parent and one tracker entry; the load emitter also reads the
    // settings.
    SetBuilder loadSetBuilder = MapBuilder.builder(1, 1);
    loadSetBuilder.addCollection(parentComponent.globalLoadListeners);
    loadSetBuilder.addProvider(trackerLoadEntry);
    Provider2 loadEmitter = LoadEmitterFactory.create(loadListenerSet = loadSetBuilder.build(), this.settingsProvider);
    if (!(loadEmitter instanceof DoubleCheck)) {
      loadEmitter = new DoubleCheck<>(loadEmitter);
    }
    this.loadEmitterProvider = loadEmitter;
    // The load emitter is itself turned into an event entry here and into a reward entry further
    // down, so events and rewards depend on loadEmitterProvider.
    this.loadEventEntry = LoadEventEntryFactory.create(loadEmitter, callbackExecutor);
    this.controllerEventEntry = ControllerEventEntryFactory.create(adViewControllerProvider, callbackExecutor);
    Provider2 repositoryEvents = RepositoryEventSetFactory.create(repositoryProvider, callbackExecutor, jsonProvider);
    this.repositoryEventSet = !(repositoryEvents instanceof DoubleCheck) ? new DoubleCheck<>(repositoryEvents) : repositoryEvents;
    // Seven single entries (global, extra, reporter, media, tracker, load, controller) and three
    // collections (global, extra, repository events).
    SetBuilder eventSetBuilder = MapBuilder.builder(7, 3);
    eventSetBuilder.addProvider(parentComponent.globalEventEntry);
    eventSetBuilder.addProvider(parentComponent.extraEventEntry);
    eventSetBuilder.addCollection(parentComponent.globalEventListeners);
    eventSetBuilder.addCollection(parentComponent.extraEventListeners);
    eventSetBuilder.addProvider(reporterEventEntry);
    eventSetBuilder.addProvider(mediaEventEntry);
    eventSetBuilder.addProvider(trackerEventEntry);
    eventSetBuilder.addProvider(loadEventEntry);
    eventSetBuilder.addProvider(controllerEventEntry);
    eventSetBuilder.addCollection(repositoryEventSet);
    Provider2 eventEmitter = AdStringFactory.createEventEmitter(eventListenerSet = eventSetBuilder.build());
    this.eventEmitterProvider = !(eventEmitter instanceof DoubleCheck) ? new DoubleCheck<>(eventEmitter) : eventEmitter;
    // The connectivity tracker only feeds the metadata entry built next.
    Provider2 connectivity = TrackingFactory.createConnectivityTracker(this.settingsProvider, parentComponent.sharedComponent.networkMonitorProvider);
    if (!(connectivity instanceof DoubleCheck)) {
      connectivity = new DoubleCheck<>(connectivity);
    }
    this.connectivityTrackerProvider = connectivity;
    this.connectivityMetadataEntry = ConnectivityMetadataEntryFactory.create(connectivity, callbackExecutor);
    SetBuilder metadataSetBuilder = MapBuilder.builder(1, 1);
    metadataSetBuilder.addCollection(parentComponent.globalMetadataListeners);
    metadataSetBuilder.addProvider(connectivityMetadataEntry);
    Provider2 metadataEmitter = AdStringFactory.createMetadataEmitter(metadataListenerSet = metadataSetBuilder.build());
    this.metadataEmitterProvider = !(metadataEmitter instanceof DoubleCheck) ? new DoubleCheck<>(metadataEmitter) : metadataEmitter;
    // The reward tracker entry comes from a TrackingFactory constructed with argument 1, unlike
    // the other tracker entries, which use dedicated factories.
    Provider2 trackerReward = new TrackingFactory(this.eventTrackerProvider, parentComponent.sharedComponent.executorProvider, 1);
    this.trackerRewardEntry = !(trackerReward instanceof DoubleCheck) ? new DoubleCheck<>(trackerReward) : trackerReward;
    // Same class as reporterEventEntry, but built from the load emitter and the callback executor
    // with argument 0.
    this.loadRewardEntry = new ListenerEntryFactory(loadEmitterProvider, callbackExecutor, 0);
    SetBuilder rewardSetBuilder = MapBuilder.builder(2, 1);
    rewardSetBuilder.addCollection(parentComponent.globalRewardListeners);
    rewardSetBuilder.addProvider(trackerRewardEntry);
    rewardSetBuilder.addProvider(loadRewardEntry);
    // The reward set is kept as a MapBuilder and wrapped in ModuleSwitchProvider with argument 1,
    // the same class that built analyticsProvider with argument 0.
    MapBuilder rewardSet = (MapBuilder) (rewardListenerSet = rewardSetBuilder.build());
    Provider2 rewardEmitter = new ModuleSwitchProvider(rewardSet, 1);
    if (!(rewardEmitter instanceof DoubleCheck)) {
      rewardEmitter = new DoubleCheck<>(rewardEmitter);
    }
    this.rewardEmitterProvider = rewardEmitter;
    // Built only after both the event emitter and the reward emitter providers exist, since it
    // takes both.
    Provider2 dispatcher = new EventDispatcherFactory(this.settingsProvider, eventEmitterProvider, rewardEmitter, 0);
    this.dispatcherProvider = !(dispatcher instanceof DoubleCheck) ? new DoubleCheck<>(dispatcher) : dispatcher;
    Provider2 contextState = ModuleEntryFactory.createContextStateEntry(emitterModule, contextProvider);
    this.contextStateEntry = !(contextState instanceof DoubleCheck) ? new DoubleCheck<>(contextState) : contextState;
    // clickVideoEntry is built from this handler, so the video listener set depends on the click
    // emitter.
    Provider2 clickHandler = ClickHandlerFactory.create(clickEmitterProvider);
    if (!(clickHandler instanceof DoubleCheck)) {
      clickHandler = new DoubleCheck<>(clickHandler);
    }
    this.clickHandlerProvider = clickHandler;
    this.clickVideoEntry = new ClickVideoEntryFactory(emitterModule, clickHandler);
    Provider2 trackerVideo = BoundProviderFactory.create(this.eventTrackerProvider, parentComponent.sharedComponent.executorProvider);
    this.trackerVideoEntry = !(trackerVideo instanceof DoubleCheck) ? new DoubleCheck<>(trackerVideo) : trackerVideo;
    SetBuilder videoSetBuilder = MapBuilder.builder(2, 1);
    videoSetBuilder.addCollection(parentComponent.globalVideoListeners);
    videoSetBuilder.addProvider(clickVideoEntry);
    videoSetBuilder.addProvider(trackerVideoEntry);
    Provider2 videoEmitter = JsonFactory.createVideoEmitter(videoListenerSet = videoSetBuilder.build());
    this.videoEmitterProvider = !(videoEmitter instanceof DoubleCheck) ? new DoubleCheck<>(videoEmitter) : videoEmitter;
    // Zero single entries and one collection: the app-event set holds only the parent's listeners.
    SetBuilder appEventSetBuilder = MapBuilder.builder(0, 1);
    appEventSetBuilder.addCollection(parentComponent.globalAppEventListeners);
    MapBuilder appEventSet = (MapBuilder) (appEventListenerSet = appEventSetBuilder.build());
    Provider2 appEventEmitter = new AppEventEmitterFactory(appEventSet);
    this.appEventEmitterProvider = !(appEventEmitter instanceof DoubleCheck) ? new DoubleCheck<>(appEventEmitter) : appEventEmitter;
    Provider2 mediaResume = MediaResumeEntryFactory.create(mediaPlayerControllerProvider, callbackExecutor, mediaSessionTrackerProvider);
    this.mediaResumeEntry = !(mediaResume instanceof DoubleCheck) ? new DoubleCheck<>(mediaResume) : mediaResume;
    // One single entry and no collection: the resume set holds only the media resume entry.
    SetBuilder resumeSetBuilder = MapBuilder.builder(1, 0);
    resumeSetBuilder.addProvider(mediaResumeEntry);
    Provider2 resumeEmitter = ResumeEmitterFactory.create(resumeListenerSet = resumeSetBuilder.build());
    this.resumeEmitterProvider = !(resumeEmitter instanceof DoubleCheck) ? new DoubleCheck<>(resumeEmitter) : resumeEmitter;
    Provider2 trackerOpen = TrackerOpenEntryFactory.create(this.eventTrackerProvider, parentComponent.sharedComponent.executorProvider);
    this.trackerOpenEntry = !(trackerOpen instanceof DoubleCheck) ? new DoubleCheck<>(trackerOpen) : trackerOpen;
    this.controllerOpenEntry = ControllerOpenEntryFactory.create(adViewControllerProvider, callbackExecutor);
    SetBuilder openSetBuilder = MapBuilder.builder(2, 1);
    openSetBuilder.addCollection(parentComponent.globalOpenListeners);
    openSetBuilder.addProvider(trackerOpenEntry);
    openSetBuilder.addProvider(controllerOpenEntry);
    // Stored unwrapped, and it has to be assigned before CloseEmitterFactory, which takes it as
    // its first input.
    this.openEmitterProvider = OpenEmitterFactory.create(openListenerSet = openSetBuilder.build());
    Provider2 mediaClose = MediaCloseEntryFactory.create(mediaPlayerControllerProvider, callbackExecutor, mediaSessionTrackerProvider);
    this.mediaCloseEntry = !(mediaClose instanceof DoubleCheck) ? new DoubleCheck<>(mediaClose) : mediaClose;
    // Same shape as the resume set: only the media close entry.
    SetBuilder closeSetBuilder = MapBuilder.builder(1, 0);
    closeSetBuilder.addProvider(mediaCloseEntry);
    MapBuilder closeSet = (MapBuilder) (closeListenerSet = closeSetBuilder.build());
    Provider2 closeEmitter = CloseEmitterFactory.create(openEmitterProvider, closeSet, callbackExecutor);
    this.closeEmitterProvider = !(closeEmitter instanceof DoubleCheck) ? new DoubleCheck<>(closeEmitter) : closeEmitter;
    // EntrySetFactory here takes the module and the dispatcher and supplies a collection for the
    // state set; the static EntrySetFactory.create above built the tracker load entry instead.
    this.dispatcherStateSet = new EntrySetFactory(module, this.dispatcherProvider);
    this.reporterStateEntry = new ReporterStateEntryFactory(module, reporterProvider);
    this.moduleStateEntry = new ModuleStateEntryFactory(module, parentComponent.appContextProvider, parentComponent.sharedComponent.versionInfoProvider, this.settingsProvider, parentComponent.appInfoProvider);
    this.controllerStateEntry = ControllerStateEntryFactory.create(adViewControllerProvider, callbackExecutor);
    // Eight single entries (global, extra, aux, late, reporter, module, context, controller) and
    // four collections (global, extra, aux, dispatcher).
    SetBuilder stateSetBuilder = MapBuilder.builder(8, 4);
    stateSetBuilder.addProvider(parentComponent.globalStateEntry);
    stateSetBuilder.addProvider(parentComponent.extraStateEntry);
    stateSetBuilder.addProvider(parentComponent.auxStateEntry);
    stateSetBuilder.addCollection(parentComponent.globalStateListeners);
    stateSetBuilder.addCollection(parentComponent.extraStateListeners);
    stateSetBuilder.addCollection(parentComponent.auxStateListeners);
    stateSetBuilder.addProvider(parentComponent.lateStateEntry);
    stateSetBuilder.addCollection(dispatcherStateSet);
    stateSetBuilder.addProvider(reporterStateEntry);
    stateSetBuilder.addProvider(moduleStateEntry);
    stateSetBuilder.addProvider(contextStateEntry);
    stateSetBuilder.addProvider(controllerStateEntry);
    // This provider-based set holds the same kinds of entries, in a similar order, as the one
    // buildStateEmitter assembles item by item.
    MapBuilder stateSet = (MapBuilder) (stateListenerSet = stateSetBuilder.build());
    this.stateEmitterProvider = new StateEmitterFactory(module, stateSet);
    // Assigns stringProvider inline and keeps the concrete AdStringFactory for
    // AdConfigurationFactory.
    AdStringFactory stringFactory = (AdStringFactory) (stringProvider = AdStringFactory.create(serviceModule));
    this.adConfigurationProvider = new AdConfigurationFactory(this.settingsProvider,
            stringFactory,
            parentComponent.deviceSettingsProvider);
    // Takes seven inputs; createAdPresenter builds an equivalent HostInfo directly from values
    // instead of through this provider.
    this.hostInfoProvider = HostInfoFactory.create(requestInfoProvider,
            this.settingsProvider,
            cacheEmitterProvider,
            stateEmitterProvider,
            this.parentComponent.requestOptionsProvider,
            adConfigurationProvider,
            this.eventTrackerProvider);
    this.layoutOptionsProvider = new LayoutOptionsFactory(module, 0);
    this.contentHostProvider = new ModuleValueFactory(module, 0);
    // Created empty so that the presenter factory can receive it before the overlay controller
    // factory, which itself needs adPresenterProvider, is built.
    this.overlayControllerProvider = new DelegateProvider<>();
    // Ten inputs, including the still-empty overlay placeholder and the parent's shared executor.
    AdPresenterFactory presenterFactory = (AdPresenterFactory) (this.adPresenterFactory = new AdPresenterFactory(hostInfoProvider,
            this.parentComponent.appContextProvider,
            layoutOptionsProvider,
            this.viewProvider,
            this.analyticsProvider,
            contentHostProvider,
            this.parentComponent.windowTrackerProvider,
            metadataEmitterProvider,
            overlayControllerProvider,
            this.parentComponent.sharedComponent.executorProvider));
    this.adPresenterProvider = new BoundProviderFactory(module, presenterFactory);
    // The overlay controller needs the presenter, so its delegate is set once the presenter provider exists
    DelegateProvider.setDelegate(overlayControllerProvider, new OverlayControllerFactory(this.parentComponent.appContextProvider,
            this.parentComponent.urlOpenerProvider,
            this.parentComponent.appInfoProvider,
            adPresenterProvider));
    // The dispatcher also contributes a collection to the show listener set.
    this.dispatcherShowSet = new DispatcherShowSetFactory(module, this.dispatcherProvider);
    // Assigns contextInspectorProvider and keeps the concrete factory for ShowTrackerFactory.
    ContextInspectorFactory inspectorFactory = (ContextInspectorFactory) (this.contextInspectorProvider = new ContextInspectorFactory(module, this.parentComponent.contextProvider, this.parentComponent.appInfoProvider, 0));
    Provider2 showTracker = new ShowTrackerFactory(inspectorFactory, 0);
    if (!(showTracker instanceof DoubleCheck)) {
      showTracker = new DoubleCheck<>(showTracker);
    }
    this.showTrackerProvider = showTracker;
    this.showTrackerEntry = new ShowTrackerEntryFactory(module, showTracker, callbackExecutor, 0);
    Provider2 repositoryShows = RepositoryShowSetFactory.create(repositoryProvider, callbackExecutor, jsonProvider);
    this.repositoryShowSet = !(repositoryShows instanceof DoubleCheck) ? new DoubleCheck<>(repositoryShows) : repositoryShows;
    // One single entry (show tracker) and three collections (global, dispatcher, repository
    // shows).
    SetBuilder showSetBuilder = MapBuilder.builder(1, 3);
    showSetBuilder.addCollection(this.parentComponent.globalShowListeners);
    showSetBuilder.addCollection(dispatcherShowSet);
    showSetBuilder.addProvider(showTrackerEntry);
    showSetBuilder.addCollection(repositoryShowSet);
    this.showListenerSet = showSetBuilder.build();
    Provider2 showEmitter = new ShowEmitterFactory(this.parentComponent.appContextProvider, showListenerSet, this.settingsProvider);
    this.showEmitterProvider = !(showEmitter instanceof DoubleCheck) ? new DoubleCheck<>(showEmitter) : showEmitter;
    // The preference reader is shared by the session tracker and the ad manager.
    Provider2 preferenceReader = PreferenceReaderFactory.create(eventBus, this.parentComponent.appContextProvider, this.parentComponent.sharedComponent.versionInfoProvider, this.settingsProvider, this.parentComponent.sharedComponent.signalsProvider);
    this.preferenceReaderProvider = !(preferenceReader instanceof DoubleCheck) ? new DoubleCheck<>(preferenceReader) : preferenceReader;
    Provider2 sessionTracker = new SessionTrackerFactory(this.sessionHolder, this.parentComponent.appContextProvider, preferenceReaderProvider);
    this.sessionTrackerProvider = !(sessionTracker instanceof DoubleCheck) ? new DoubleCheck<>(sessionTracker) : sessionTracker;
    this.moduleDismissEntry = new ModuleEntryFactory(module, this.parentComponent.dismissHandlerProvider, 0);
    // One collection from the parent and the module's dismiss entry.
    SetBuilder dismissSetBuilder = MapBuilder.builder(1, 1);
    dismissSetBuilder.addCollection(this.parentComponent.globalDismissListeners);
    dismissSetBuilder.addProvider(moduleDismissEntry);
    MapBuilder dismissSet = (MapBuilder) (dismissListenerSet = dismissSetBuilder.build());
    Provider2 dismissEmitter = new DismissEmitterFactory(dismissSet);
    this.dismissEmitterProvider = !(dismissEmitter instanceof DoubleCheck) ? new DoubleCheck<>(dismissEmitter) : dismissEmitter;
    // Seventeen inputs, all assigned above or taken from the parent, which is why this step comes
    // last.
    Provider2 adManager = AdManagerFactory.create(impressionEmitterProvider, clickEmitterProvider, this.parentComponent.adSettingsProvider, videoEmitterProvider, this.parentComponent.adStatusProvider, this.parentComponent.sharedComponent.executorProvider, showEmitterProvider, repositoryProvider, sessionTrackerProvider, cacheEmitterProvider, preferenceReaderProvider, this.parentComponent.sharedComponent.timeoutProvider, dismissEmitterProvider, this.parentComponent.sharedComponent.schedulerProvider, this.parentComponent.sharedComponent.networkMonitorProvider, this.parentComponent.sharedComponent.uiHandlerProvider,
            this.parentComponent.sharedComponent.scheduledExecutorProvider);
    this.adManagerProvider = !(adManager instanceof DoubleCheck) ? new DoubleCheck<>(adManager) : adManager;
  }

  @Override
  public final CacheEmitter provideCacheEmitter() {
    // Through the DoubleCheck wrapper, repeated calls resolve the same emitter instance.
    return cacheEmitterProvider.get();
  }

  @Override
  public final ClickEmitter provideClickEmitter() {
    return clickEmitterProvider.get();
  }

  @Override
  public final ImpressionEmitter provideImpressionEmitter() {
    return impressionEmitterProvider.get();
  }

  @Override
  public final EventEmitter provideEventEmitter() {
    return eventEmitterProvider.get();
  }

  @Override
  public final MetadataEmitter provideMetadataEmitter() {
    return metadataEmitterProvider.get();
  }

  /**
   * Packs nine values: six emitters resolved from wrapped providers, a freshly built state
   * emitter, the parent's ad status, and the close emitter.
   */
  @Override
  public final ListenerBundle createListenerBundle() {
    return new ListenerBundle(impressionEmitterProvider.get(), eventEmitterProvider.get(), clickEmitterProvider.get(), buildStateEmitter(), parentComponent.adStatusProvider.get(), videoEmitterProvider.get(), appEventEmitterProvider.get(), resumeEmitterProvider.get(), closeEmitterProvider.get());
  }

  @Override
  public final ListenerSnapshot createListenerSnapshot() {
    // Takes exactly the same nine arguments, in the same order, as createListenerBundle; keep the
    // two in step when either changes.
    return new ListenerSnapshot(impressionEmitterProvider.get(), eventEmitterProvider.get(), clickEmitterProvider.get(), buildStateEmitter(), parentComponent.adStatusProvider.get(), videoEmitterProvider.get(), appEventEmitterProvider.get(), resumeEmitterProvider.get(), closeEmitterProvider.get());
  }

  /**
   * Builds HostInfo and the presenter directly from values rather than through
   * adPresenterProvider. Request info, context and the ad string are read from config through
   * static provide methods, and request options come from the parent's listenerConfig.
   */
  @Override
  public final AdPresenter createAdPresenter() {
    HostInfo hostInfo = new HostInfo(RequestInfoFactory.provide(this.config), ModuleValueFactory.provideContext(this.config),
        cacheEmitterProvider.get(),
        buildStateEmitter(),
        parentComponent.listenerConfig.requestOptions,
        new AdConfiguration(ModuleValueFactory.provideContext(this.config), AdStringFactory.provide(this.config), parentComponent.deviceSettingsProvider.get()),
        eventTrackerProvider.get());

    Context context = parentComponent.appContextProvider.get();
    LayoutOptions option = module.layoutOptions;
    // The layout options, the view and the content host must all be non-null on the module; a null
    // one throws NullPointerException with this message before the presenter is created.
    Objects.requireNonNull(option, "Cannot return null from a non-@Nullable @Provides method");
    View contentView = module.view;
    Objects.requireNonNull(contentView, "Cannot return null from a non-@Nullable @Provides method");
    Analytics replacer = module.analytics;
    ContentHost contextProvider = module.contentHost;
    Objects.requireNonNull(contextProvider, "Cannot return null from a non-@Nullable @Provides method");

    return AdPresenterFactory.create(hostInfo,
        context,
        option,
        contentView,
        replacer,
        contextProvider,
        WindowTrackerFactory.provide(parentComponent.windowTrackerModule),
        metadataEmitterProvider.get(),
        DoubleCheck.lazy(overlayControllerProvider),
        parentComponent.sharedComponent.executorProvider.get());
  }

  /**
   * Assembles the state listener set item by item and hands it to module.provideStateEmitter. It
   * runs on every bundle, snapshot and presenter request, so each call creates a new builder and a
   * new ContextStateListener.
   */
  public final StateEmitter buildStateEmitter() {
    // 12 is only a size hint: the set gets eight single adds, one dispatcher entry, and whatever
    // the renderer set and listenerConfig.stateListeners hold. With both of those empty, it ends
    // up with 9 entries.
    ListenerSetBuilder builder = ListenerSet.builderWithExpectedSize(12);
    builder.add(parentComponent.globalStateEntry.get());
    builder.add(parentComponent.extraStateEntry.get());
    builder.add(parentComponent.auxStateEntry.get());
    // Renderer listeners come from the parent's registry with the shared callback executor; a null
    // set fails fast here.
    Set param = RendererListeners.forRegistry(parentComponent.rendererRegistryProvider.get(), CallbackExecutorFactory.provide());
    Objects.requireNonNull(param, "Cannot return null from a non-@Nullable @Provides method");
    builder.addAll(param);
    Set<ProviderEntry<StateListener>> result = parentComponent.listenerConfig.stateListeners;
    Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    builder.addAll(result);
    // An empty set fills the third collection slot, so it adds nothing.
    Set result2 = Collections.emptySet();
    Objects.requireNonNull(result2, "Cannot return null from a non-@Nullable @Provides method");
    builder.addAll(result2);
    builder.add(parentComponent.lateStateEntry.get());
    EventDispatcher dispatcher = dispatcherProvider.get();
    CallbackExecutor mainExecutor;
    // The dispatcher entry delivers on CallbackExecutors.MAIN, and that executor is kept in
    // mainExecutor for the context state listener below.
    Set set = Collections.singleton(new ProviderEntry<>(dispatcher, mainExecutor = CallbackExecutors.MAIN));
    Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
    builder.addAll(set);
    // The reporter entry delivers on CallbackExecutors.BACKGROUND, unlike the dispatcher and the
    // context listener.
    builder.add(new ProviderEntry<>(reporterProvider.get(), CallbackExecutors.BACKGROUND));

    // A new listener on each call, built from the app context, version info, the config's context
    // value and app info.
    ContextStateListener contextStateListener = new ContextStateListener(
            parentComponent.appContextProvider.get(),
            VersionInfoFactory.provide(parentComponent.sharedComponent.versionInfoModule),
            ModuleValueFactory.provideContext(config),
            AppInfoFactory.provide(parentComponent.appInfoModule));
    builder.add(new ProviderEntry<>(contextStateListener, mainExecutor));

    builder.add(contextStateEntry.get());

    AdViewController adViewController = adViewControllerProvider.get();
    // The controller entry uses the same executor source as the renderer listeners.
    CallbackExecutor executor = CallbackExecutorFactory.provide();
    builder.add(new ProviderEntry<>(adViewController, executor));

    // Fails with NullPointerException if the module returns null.
    StateEmitter stateEmitter = module.provideStateEmitter(builder.build());
    Objects.requireNonNull(stateEmitter, "Cannot return null from a non-@Nullable @Provides method");
    return stateEmitter;
  }
}
