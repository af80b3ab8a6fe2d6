/*
 * Builds the object graph for one ad service in its constructor and then hands out emitters and
 * the controller through overridden getters. For each event kind, the constructor gathers listener
 * providers from the parent component and from listeners built here into a ProviderSet, then
 * creates an emitter over that set. Order matters: every provider is read from a field or local
 * right after it is assigned, so using one before its assignment would pass null into a factory.
 * The controller needs action objects that need the controller in turn, so a DelegateProvider
 * stands in for it until the last constructor step.
 */
package app.di4;

import android.view.View;

import common.EventBridgeFactory;
import app.common.MiscUtils;
import core.RewardEvents;
import inject.ProviderSetBuilder;
import listeners.MetadataListener;
import app.loader.ServiceModule;
import modules.ListenerModule;
import providers.ShowTrackerFactory;
import ui.ViewModule;

import java.util.Set;

public final class AdsServiceComponent
extends ServiceComponent {
    /**
     * Both renderer providers feed the renderer-backed impression, load, video and app event
     * listeners.
     */
    public Provider2<NativeRenderer> nativeRendererProvider;
    public Provider2<RequestConfiguration> requestConfigurationProvider;
    public Provider2<SetFactory<ImpressionListener>> rendererImpressionListenerProvider;
    /**
     * Each Set-typed field holds the ProviderSet built for one event kind, and the matching
     * emitter provider is created over it.
     */
    public Provider2<Set<SetFactory<ImpressionListener>>> impressionListenersProvider;
    public Provider2<SetFactory<ImpressionListener>> bridgeImpressionListenerProvider;
    public Provider2<SetFactory<ImpressionListener>> presenterImpressionListenerProvider;
    public Provider2<VideoEmitter> videoEmitterProvider;
    public Provider2<RequestOptions> requestOptionsProvider;
    public Provider2<EventEmitter> eventEmitterProvider;
    public Provider2<ClickTracker> clickTrackerProvider;
    public Provider2<SetFactory<VideoListener>> rendererVideoListenerProvider;
    public Provider2<Set<SetFactory<VideoListener>>> videoListenersProvider;
    public Provider2<AdUnitInfo> adUnitInfoProvider;
    /**
     * Parent graph that supplies context, app-wide services, and the fixed, default and custom
     * listeners merged into each set.
     */
    public final ParentComponent parent;
    public Provider2<RewardSource> rewardSourceProvider;
    public Provider2<ImpressionEmitter> impressionEmitterProvider;
    public Provider2<SetFactory<EventListener>> sessionEventListenerProvider;
    public Provider2<Set<SetFactory<EventListener>>> eventListenersProvider;
    public Provider2<SetFactory<EventListener>> presenterEventListenerProvider;
    public Provider2<RequestExtras> requestExtrasProvider;
    public Provider2<WebViewRenderer> webViewRendererProvider;
    public Provider2<ServerUrl> serverUrlProvider;
    public Provider2<AdSlot> slotProvider;
    public Provider2<SetFactory<AppEventListener>> rendererAppEventListenerProvider;
    public Provider2<Set<SetFactory<AppEventListener>>> appEventListenersProvider;
    public Provider2<SetFactory<RewardEvents.Listener>> rewardListenerProvider;
    public Provider2<Set<SetFactory<RewardEvents.Listener>>> rewardListenersProvider;
    public Provider2<ViewTracker> viewTrackerProvider;
    public Provider2<MetadataEmitter> metadataEmitterProvider;
    /**
     * Holds a DelegateProvider rather than the controller factory itself; the real controller is
     * attached at the end of the constructor.
     */
    public Provider2<AdController> controllerProvider;
    public Provider2<AppEventEmitter> appEventEmitterProvider;
    public Provider2<ShowEmitter> showEmitterProvider;
    public Provider2<ShowTracker> showTrackerProvider;
    public Provider2<ErrorEmitter> errorEmitterProvider;
    public Provider2<PauseAction> pauseActionProvider;
    public Provider2<CloseEmitter> closeEmitterProvider;
    public Provider2<String> nameProvider;
    public Provider2<RequestTimeout> timeoutProvider;
    public Provider2<AdCallbacks> callbacksProvider;
    public Provider2<SetFactory<ShowListener>> bridgeShowListenerProvider;
    public Provider2<Set<SetFactory<ShowListener>>> showListenersProvider;
    public Provider2<SetFactory<ShowListener>> trackerShowListenerProvider;
    public Provider2<SetFactory<CloseListener>> closeListenerProvider;
    public Provider2<Set<SetFactory<CloseListener>>> closeListenersProvider;
    public Provider2<VisibilityMonitor> visibilityMonitorProvider;
    public Provider2<SetFactory<MetadataListener>> trackerMetadataListenerProvider;
    public Provider2<Set<SetFactory<MetadataListener>>> metadataListenersProvider;
    public Provider2<SetFactory<MetadataListener>> bridgeMetadataListenerProvider;
    public Provider2<CloseTracker> closeTrackerProvider;
    public Provider2<ShowAction> showActionProvider;
    public Provider2<AdViewHolder> viewHolderProvider;
    public Provider2<LoadAction> loadActionProvider;
    public Provider2<LoadEmitter> loadEmitterProvider;
    public Provider2<AdViewLocator> viewLocatorProvider;
    public Provider2<RewardEmitter> rewardEmitterProvider;
    public Provider2<LoadTimer> loadTimerProvider;
    public Provider2<AdState> stateProvider;
    public Provider2<SetFactory<LoadListener>> rendererLoadListenerProvider;
    public Provider2<Set<SetFactory<LoadListener>>> loadListenersProvider;
    public Provider2<SetFactory<LoadListener>> bridgeLoadListenerProvider;
    public Provider2<SetFactory<LoadListener>> showEmitterLoadListenerProvider;
    public Provider2<SetFactory<LoadListener>> presenterLoadListenerProvider;
    public Provider2<ResumeAction> resumeActionProvider;
    public Provider2<ReloadAction> reloadActionProvider;
    /**
     * Raw-typed session binding wrapped in CachedProvider; both the session cache listener and the
     * session event listener are built from it.
     */
    public Provider2 sessionProvider;
    public Provider2<RequestInfo> requestInfoProvider;
    public Provider2<RequestDispatcher> dispatcherProvider;
    public Provider2<SlotResolver> slotResolverProvider;
    public Provider2<View> viewProvider;
    public Provider2<SetFactory<Cache>> sessionCacheListenerProvider;
    public Provider2<Set<SetFactory<Cache>>> cacheListenersProvider;
    public Provider2<AdRequester> requesterProvider;
    public Provider2<CacheEmitter> cacheEmitterProvider;
    public Provider2<EventBridge> eventBridgeProvider;
    public Provider2<SetFactory<ClickListener>> bridgeClickListenerProvider;
    public Provider2<AdPresenter> presenterProvider;
    public Provider2<SetFactory<ClickListener>> presenterClickListenerProvider;
    public Provider2<Set<SetFactory<ClickListener>>> clickListenersProvider;
    public Provider2<ClickEmitter> clickEmitterProvider;
    public Provider2<AdFetcher> fetcherProvider;
    public Provider2<SetFactory<ErrorListener>> bridgeErrorListenerProvider;
    public Provider2<SetFactory<ErrorListener>> presenterErrorListenerProvider;
    public Provider2<Set<SetFactory<ErrorListener>>> errorListenersProvider;

    // Bindings are wrapped in a CachedProvider unless they already are one.
    public AdsServiceComponent(ParentComponent parent, ServiceModule serviceModule, ViewModule viewModule, RequestModule requestModule, MiscUtils misc) {
        // The parent is stored first because later steps read its providers, some of them through
        // this field.
        this.parent = parent;
        // One ListenerModule instance backs the session cache listener, the session event listener
        // and the tracker metadata listener.
        ListenerModule listenerModule = new ListenerModule();
        // State is bound first because the session, slot resolver, presenter, both renderers, show
        // emitter, close tracker, ad unit info, callbacks, requester and load timer all take it;
        // the cast requires AdStateFactory.create to return that concrete type.
        AdStateFactory stateFactory = (AdStateFactory) (this.stateProvider = AdStateFactory.create(serviceModule));
        // The session combines the parent context, the state factory and the app-level session
        // store.
        Provider2 session = SessionFactory.create(parent.contextProvider, stateFactory, parent.app.sessionStoreProvider);
        Object none = CachedProvider.NONE;
        if (!(session instanceof CachedProvider)) {
            session = new CachedProvider<>(session);
        }
        this.sessionProvider = session;
        Provider2 sessionCacheListener = SessionCacheListenerFactory.create(listenerModule, session);
        this.sessionCacheListenerProvider = !(sessionCacheListener instanceof CachedProvider) ? new CachedProvider<>(sessionCacheListener) : sessionCacheListener;
        // The builder's two arguments equal the number of single add calls and addAll calls that
        // follow, here 1 and 2. Every set below keeps this pattern, so adding or removing a
        // listener means changing the matching count.
        ProviderSetBuilder cacheListeners = ProviderSet.builder(1, 2);
        cacheListeners.addAll(parent.defaultCacheListeners);
        cacheListeners.addAll(parent.customCacheListeners);
        // The parent's entries go in first and this component's own listeners go last; every set
        // below follows the same order.
        cacheListeners.add(this.sessionCacheListenerProvider);
        this.cacheListenersProvider = cacheListeners.build();
        // The cache emitter is created only after its listener set exists, and it is later passed
        // into the callbacks.
        Provider2 cacheEmitter = CacheEmitterFactory.create(this.cacheListenersProvider);
        this.cacheEmitterProvider = !(cacheEmitter instanceof CachedProvider) ? new CachedProvider<>(cacheEmitter) : cacheEmitter;
        // The shared factory instance is wrapped here unless it already is a CachedProvider. The
        // resulting bridge provider is reused by the click, impression, load, show, metadata and
        // error bridge listeners and by the callbacks.
        Provider2 eventBridge = EventBridgeFactory.INSTANCE;
        if (!(eventBridge instanceof CachedProvider)) {
            eventBridge = new CachedProvider<>(eventBridge);
        }
        this.eventBridgeProvider = eventBridge;
        // Each bridge listener pairs the shared bridge with the app executor; this one handles
        // clicks.
        Provider2 bridgeClickListener = BridgeClickListenerFactory.create(eventBridge, parent.app.executorProvider);
        this.bridgeClickListenerProvider = !(bridgeClickListener instanceof CachedProvider) ? new CachedProvider<>(bridgeClickListener) : bridgeClickListener;
        // Request info is left unwrapped and is read by the presenter, both renderers and the
        // callbacks.
        this.requestInfoProvider = RequestInfoFactory.create(serviceModule);
        // The slot binding is kept as a typed local for the slot resolver, which also reads the
        // time source, the flag store and state.
        AdSlotFactory slotFactory = (AdSlotFactory) (this.slotProvider = AdSlotFactory.create(serviceModule));
        Provider2 slotResolver = new SlotResolverFactory(parent.app.timeSourceProvider, parent.app.flagStoreProvider, this.stateProvider, slotFactory);
        if (!(slotResolver instanceof CachedProvider)) {
            slotResolver = new CachedProvider<>(slotResolver);
        }
        this.slotResolverProvider = slotResolver;
        // The view binding is kept unwrapped and passed straight into the presenter factory.
        ViewFactory viewFactory = new ViewFactory(viewModule, 2);
        this.viewProvider = viewFactory;
        // One extractor factory is shared by the presenter, renderer, show tracker, show emitter
        // and close tracker listener factories, by the app event emitter and by the fetcher.
        ExtractorFactory extractorFactory = ExtractorFactories.EXTRACTOR_FACTORY;
        // The presenter must exist before its click, impression, load, event and error listeners,
        // because each of them reads presenterProvider.
        Provider2 presenter = AdPresenterFactory.create(parent.appContextProvider, extractorFactory, parent.app.displayMetricsProvider, this.requestInfoProvider, this.stateProvider, parent.adViewOptionsProvider, slotResolver, viewFactory, parent.app.taskRunnerProvider, parent.layoutProvider, parent.app.uiHandlerProvider);
        if (!(presenter instanceof CachedProvider)) {
            presenter = new CachedProvider<>(presenter);
        }
        this.presenterProvider = presenter;
        // Presenter-backed listeners such as this one are stored without a CachedProvider wrap,
        // unlike the bridge and renderer listeners.
        this.presenterClickListenerProvider = new PresenterClickListenerFactory(presenter, extractorFactory);
        ProviderSetBuilder clickListeners = ProviderSet.builder(3, 2);
        // Click set: the parent's single click listener, its default and custom collections, then
        // the bridge and presenter listeners, giving counts 3 and 2.
        clickListeners.add(parent.clickListener);
        clickListeners.addAll(parent.defaultClickListeners);
        clickListeners.addAll(parent.customClickListeners);
        clickListeners.add(this.bridgeClickListenerProvider);
        clickListeners.add(this.presenterClickListenerProvider);
        this.clickListenersProvider = clickListeners.build();
        // Built after the click set; the click tracker later wraps this emitter provider.
        Provider2 clickEmitter = ClickEmitterFactory.create(this.clickListenersProvider);
        this.clickEmitterProvider = !(clickEmitter instanceof CachedProvider) ? new CachedProvider<>(clickEmitter) : clickEmitter;
        // Both renderers are created before any renderer listener, because the impression, load,
        // video and app event listeners each read both renderer providers.
        Provider2 webViewRenderer = WebViewRendererFactory.create(parent.appContextProvider, parent.app.rendererPoolProvider, parent.app.webViewFactoryProvider, this.requestInfoProvider, this.stateProvider, parent.app.timeSourceProvider);
        this.webViewRendererProvider = !(webViewRenderer instanceof CachedProvider) ? new CachedProvider<>(webViewRenderer) : webViewRenderer;
        Provider2 nativeRenderer = NativeRendererFactory.create(parent.appContextProvider, parent.app.rendererPoolProvider, this.requestInfoProvider, this.stateProvider, parent.app.timeSourceProvider, parent.app.imageLoaderProvider, parent.nativeOptionsProvider);
        if (!(nativeRenderer instanceof CachedProvider)) {
            nativeRenderer = new CachedProvider<>(nativeRenderer);
        }
        this.nativeRendererProvider = nativeRenderer;
        Provider2 rendererImpressionListener = RendererImpressionListenerFactory.create(this.webViewRendererProvider, extractorFactory, nativeRenderer);
        this.rendererImpressionListenerProvider = !(rendererImpressionListener instanceof CachedProvider) ? new CachedProvider<>(rendererImpressionListener) : rendererImpressionListener;
        Provider2 bridgeImpressionListener = BridgeImpressionListenerFactory.create(this.eventBridgeProvider, parent.app.executorProvider);
        this.bridgeImpressionListenerProvider = !(bridgeImpressionListener instanceof CachedProvider) ? new CachedProvider<>(bridgeImpressionListener) : bridgeImpressionListener;
        this.presenterImpressionListenerProvider = PresenterImpressionListenerFactory.create(this.presenterProvider, extractorFactory);
        // Impression set: five single entries (two fixed parent listeners plus the renderer,
        // bridge and presenter listeners) and two parent collections.
        ProviderSetBuilder impressionListeners = ProviderSet.builder(5, 2);
        impressionListeners.add(parent.primaryImpressionListener);
        impressionListeners.add(parent.secondaryImpressionListener);
        impressionListeners.addAll(parent.defaultImpressionListeners);
        impressionListeners.addAll(parent.customImpressionListeners);
        impressionListeners.add(this.rendererImpressionListenerProvider);
        impressionListeners.add(this.bridgeImpressionListenerProvider);
        impressionListeners.add(this.presenterImpressionListenerProvider);
        this.impressionListenersProvider = impressionListeners.build();
        // Besides the emitter bundles, the requester also takes this emitter.
        Provider2 impressionEmitter = ImpressionEmitterFactory.create(this.impressionListenersProvider);
        this.impressionEmitterProvider = !(impressionEmitter instanceof CachedProvider) ? new CachedProvider<>(impressionEmitter) : impressionEmitter;
        Provider2 rendererLoadListener = RendererLoadListenerFactory.create(this.webViewRendererProvider, extractorFactory, this.nativeRendererProvider);
        this.rendererLoadListenerProvider = !(rendererLoadListener instanceof CachedProvider) ? new CachedProvider<>(rendererLoadListener) : rendererLoadListener;
        Provider2 bridgeLoadListener = new BridgeLoadListenerFactory(this.eventBridgeProvider, parent.app.executorProvider);
        this.bridgeLoadListenerProvider = !(bridgeLoadListener instanceof CachedProvider) ? new CachedProvider<>(bridgeLoadListener) : bridgeLoadListener;
        Provider2 bridgeShowListener = BridgeShowListenerFactory.create(this.eventBridgeProvider, parent.app.executorProvider);
        this.bridgeShowListenerProvider = !(bridgeShowListener instanceof CachedProvider) ? new CachedProvider<>(bridgeShowListener) : bridgeShowListener;
        // The show tracker comes from a shared factory instance. Its cached provider is reused by
        // the tracker show listener and by the controller.
        Provider2 showTracker = ShowTrackerFactory.INSTANCE;
        if (!(showTracker instanceof CachedProvider)) {
            showTracker = new CachedProvider<>(showTracker);
        }
        this.showTrackerProvider = showTracker;
        this.trackerShowListenerProvider = new TrackerShowListenerFactory(showTracker, extractorFactory);
        ProviderSetBuilder showListeners = ProviderSet.builder(2, 1);
        showListeners.addAll(parent.defaultShowListeners);
        showListeners.add(this.bridgeShowListenerProvider);
        showListeners.add(this.trackerShowListenerProvider);
        this.showListenersProvider = showListeners.build();
        // The show emitter reads state as well as its listener set. It must exist before the load
        // set, because it also serves as a load listener.
        Provider2 showEmitter = ShowEmitterFactory.create(this.showListenersProvider, this.stateProvider);
        if (!(showEmitter instanceof CachedProvider)) {
            showEmitter = new CachedProvider<>(showEmitter);
        }
        this.showEmitterProvider = showEmitter;
        this.showEmitterLoadListenerProvider = ShowEmitterLoadListenerFactory.create(showEmitter, extractorFactory);
        this.presenterLoadListenerProvider = PresenterLoadListenerFactory.create(this.presenterProvider, extractorFactory);
        // Load set: six single entries and two parent collections; its emitter is later given to
        // the requester.
        ProviderSetBuilder loadListeners = ProviderSet.builder(6, 2);
        loadListeners.add(parent.primaryLoadListener);
        loadListeners.add(parent.secondaryLoadListener);
        loadListeners.addAll(parent.defaultLoadListeners);
        loadListeners.addAll(parent.customLoadListeners);
        loadListeners.add(this.rendererLoadListenerProvider);
        loadListeners.add(this.bridgeLoadListenerProvider);
        loadListeners.add(this.showEmitterLoadListenerProvider);
        loadListeners.add(this.presenterLoadListenerProvider);
        this.loadListenersProvider = loadListeners.build();
        // The load emitter comes from NameFactory.createLoadEmitter rather than from a factory of
        // its own, yet it is wrapped like the others.
        Provider2 loadEmitter = NameFactory.createLoadEmitter(this.loadListenersProvider);
        this.loadEmitterProvider = !(loadEmitter instanceof CachedProvider) ? new CachedProvider<>(loadEmitter) : loadEmitter;
        // The close tracker reads state and the app flag store, and it is exposed to close events
        // through the close listener.
        Provider2 closeTracker = CloseTrackerFactory.create(this.stateProvider, parent.app.flagStoreProvider);
        if (!(closeTracker instanceof CachedProvider)) {
            closeTracker = new CachedProvider<>(closeTracker);
        }
        this.closeTrackerProvider = closeTracker;
        this.closeListenerProvider = CloseListenerFactory.create(closeTracker, extractorFactory);
        ProviderSetBuilder closeListeners = ProviderSet.builder(1, 1);
        closeListeners.addAll(parent.defaultCloseListeners);
        closeListeners.add(this.closeListenerProvider);
        this.closeListenersProvider = closeListeners.build();
        Provider2 closeEmitter = NameFactory.createCloseEmitter(this.closeListenersProvider);
        this.closeEmitterProvider = !(closeEmitter instanceof CachedProvider) ? new CachedProvider<>(closeEmitter) : closeEmitter;
        Provider2 sessionEventListener = SessionEventListenerFactory.create(listenerModule, this.sessionProvider);
        this.sessionEventListenerProvider = !(sessionEventListener instanceof CachedProvider) ? new CachedProvider<>(sessionEventListener) : sessionEventListener;
        this.presenterEventListenerProvider = PresenterEventListenerFactory.create(this.presenterProvider, extractorFactory);
        // Event set: four fixed parent listeners and three parent collections, then the session
        // and presenter listeners, giving counts 6 and 3.
        ProviderSetBuilder eventListeners = ProviderSet.builder(6, 3);
        eventListeners.add(parent.primaryEventListener);
        eventListeners.add(parent.secondaryEventListener);
        eventListeners.add(parent.tertiaryEventListener);
        eventListeners.addAll(parent.defaultEventListeners);
        eventListeners.addAll(parent.customEventListeners);
        eventListeners.addAll(parent.extraEventListeners);
        eventListeners.add(parent.fallbackEventListener);
        eventListeners.add(this.sessionEventListenerProvider);
        eventListeners.add(this.presenterEventListenerProvider);
        this.eventListenersProvider = eventListeners.build();
        // The callbacks take this emitter along with the cache emitter.
        Provider2 eventEmitter = EventEmitterFactory.create(this.eventListenersProvider);
        this.eventEmitterProvider = !(eventEmitter instanceof CachedProvider) ? new CachedProvider<>(eventEmitter) : eventEmitter;
        // The click tracker is built over the click emitter provider and then handed to the
        // metadata listener. As a result, the metadata listener holds a tracker bound to the click
        // emitter.
        Provider2 clickTracker = ClickTrackerFactory.create(this.clickEmitterProvider);
        if (!(clickTracker instanceof CachedProvider)) {
            clickTracker = new CachedProvider<>(clickTracker);
        }
        this.clickTrackerProvider = clickTracker;
        this.trackerMetadataListenerProvider = new TrackerMetadataListenerFactory(listenerModule, clickTracker);
        Provider2 bridgeMetadataListener = BridgeMetadataListenerFactory.create(this.eventBridgeProvider, parent.app.executorProvider);
        this.bridgeMetadataListenerProvider = !(bridgeMetadataListener instanceof CachedProvider) ? new CachedProvider<>(bridgeMetadataListener) : bridgeMetadataListener;
        ProviderSetBuilder metadataListeners = ProviderSet.builder(2, 1);
        metadataListeners.addAll(parent.defaultMetadataListeners);
        metadataListeners.add(this.trackerMetadataListenerProvider);
        metadataListeners.add(this.bridgeMetadataListenerProvider);
        this.metadataListenersProvider = metadataListeners.build();
        Provider2 metadataEmitter = MetadataEmitterFactory.create(this.metadataListenersProvider);
        this.metadataEmitterProvider = !(metadataEmitter instanceof CachedProvider) ? new CachedProvider<>(metadataEmitter) : metadataEmitter;
        // The view holder is left unwrapped and is shared by the reward source, the view tracker,
        // the fetcher, every action and the controller.
        AdViewHolderFactory viewHolderFactory = new AdViewHolderFactory(viewModule, 1);
        this.viewHolderProvider = viewHolderFactory;
        // The reward source binding is a CacheEmitterFactory built over the view holder. The
        // reward listener combines it with the request module and the app executor.
        CacheEmitterFactory rewardSourceFactory = new CacheEmitterFactory(viewHolderFactory, 1);
        this.rewardSourceProvider = rewardSourceFactory;
        this.rewardListenerProvider = new RewardListenerFactory(requestModule, rewardSourceFactory, parent.app.executorProvider);
        ProviderSetBuilder rewardListenerSet = ProviderSet.builder(1, 1);
        rewardListenerSet.addAll(parent.defaultRewardListeners);
        rewardListenerSet.add(this.rewardListenerProvider);
        // The built set is cast to ProviderSet so it can go into the RewardEmitterFactory
        // constructor.
        ProviderSet rewardListeners = (ProviderSet) (this.rewardListenersProvider = rewardListenerSet.build());
        Provider2 rewardEmitter = new RewardEmitterFactory(rewardListeners);
        this.rewardEmitterProvider = !(rewardEmitter instanceof CachedProvider) ? new CachedProvider<>(rewardEmitter) : rewardEmitter;
        Provider2 rendererVideoListener = RendererVideoListenerFactory.create(this.webViewRendererProvider, extractorFactory, this.nativeRendererProvider);
        this.rendererVideoListenerProvider = !(rendererVideoListener instanceof CachedProvider) ? new CachedProvider<>(rendererVideoListener) : rendererVideoListener;
        // The video and app event sets hold only their renderer listener, so their builders get
        // counts 1 and 0 and take no parent collections.
        ProviderSetBuilder videoListeners = ProviderSet.builder(1, 0);
        videoListeners.add(this.rendererVideoListenerProvider);
        this.videoListenersProvider = videoListeners.build();
        Provider2 videoEmitter = VideoEmitterFactory.create(this.videoListenersProvider);
        this.videoEmitterProvider = !(videoEmitter instanceof CachedProvider) ? new CachedProvider<>(videoEmitter) : videoEmitter;
        Provider2 bridgeErrorListener = BridgeErrorListenerFactory.create(this.eventBridgeProvider, parent.app.executorProvider);
        this.bridgeErrorListenerProvider = !(bridgeErrorListener instanceof CachedProvider) ? new CachedProvider<>(bridgeErrorListener) : bridgeErrorListener;
        this.presenterErrorListenerProvider = PresenterErrorListenerFactory.create(this.presenterProvider, extractorFactory);
        ProviderSetBuilder errorListeners = ProviderSet.builder(2, 1);
        errorListeners.addAll(parent.defaultErrorListeners);
        errorListeners.add(this.bridgeErrorListenerProvider);
        errorListeners.add(this.presenterErrorListenerProvider);
        this.errorListenersProvider = errorListeners.build();
        // The error emitter stays unwrapped and is passed into the app event emitter together with
        // the app event set and the extractor.
        this.errorEmitterProvider = ErrorEmitterFactory.create(this.errorListenersProvider);
        Provider2 rendererAppEventListener = RendererAppEventListenerFactory.create(this.webViewRendererProvider, extractorFactory, this.nativeRendererProvider);
        this.rendererAppEventListenerProvider = !(rendererAppEventListener instanceof CachedProvider) ? new CachedProvider<>(rendererAppEventListener) : rendererAppEventListener;
        ProviderSetBuilder appEventListenerSet = ProviderSet.builder(1, 0);
        appEventListenerSet.add(this.rendererAppEventListenerProvider);
        ProviderSet appEventListeners = (ProviderSet) (this.appEventListenersProvider = appEventListenerSet.build());
        Provider2 appEventEmitter = AppEventEmitterFactory.create(this.errorEmitterProvider, appEventListeners, extractorFactory);
        this.appEventEmitterProvider = !(appEventEmitter instanceof CachedProvider) ? new CachedProvider<>(appEventEmitter) : appEventEmitter;
        // The name binding is kept as a NameFactory local for ad unit info; the load, show and
        // reload actions also read it.
        NameFactory nameFactory = (NameFactory) (this.nameProvider = NameFactory.create(serviceModule));
        AdUnitInfoFactory adUnitInfoFactory = new AdUnitInfoFactory(this.stateProvider, nameFactory, parent.settingsProvider);
        this.adUnitInfoProvider = adUnitInfoFactory;
        // The callbacks gather request info, state, the cache and event emitters, the parent
        // callback registry, ad unit info and the event bridge, and they become one of the
        // controller's inputs.
        this.callbacksProvider = AdCallbacksFactory.create(this.requestInfoProvider, this.stateProvider, this.cacheEmitterProvider, this.eventEmitterProvider, parent.callbackRegistryProvider, adUnitInfoFactory, this.eventBridgeProvider);
        // The three request module factories are stored unwrapped. The requester combines them
        // with the load and impression emitters, context, state, the connection manager and device
        // info.
        RequestConfigurationFactory requestConfigurationFactory = new RequestConfigurationFactory(requestModule, 1);
        this.requestConfigurationProvider = requestConfigurationFactory;
        RequestOptionsFactory requestOptionsFactory = new RequestOptionsFactory(requestModule, 3);
        this.requestOptionsProvider = requestOptionsFactory;
        RequestExtrasFactory requestExtrasFactory = new RequestExtrasFactory(requestModule, 3);
        this.requestExtrasProvider = requestExtrasFactory;
        Provider2 requester = new AdRequesterFactory(requestConfigurationFactory, requestOptionsFactory, requestExtrasFactory, this.loadEmitterProvider, this.impressionEmitterProvider, parent.contextProvider, this.stateProvider, parent.app.connectionManagerProvider, parent.deviceInfoProvider);
        if (!(requester instanceof CachedProvider)) {
            requester = new CachedProvider<>(requester);
        }
        this.requesterProvider = requester;
        // The dispatcher binding is a CloseListenerFactory over the request module and the cached
        // requester, and the controller takes it.
        this.dispatcherProvider = new CloseListenerFactory(requestModule, requester);
        // The load timer reads state; the fetcher and the controller both take the cached timer
        // provider.
        Provider2 loadTimer = new LoadTimerFactory(this.stateProvider, 0);
        this.loadTimerProvider = !(loadTimer instanceof CachedProvider) ? new CachedProvider<>(loadTimer) : loadTimer;
        // The server URL and timeout providers are read only by the fetcher.
        this.serverUrlProvider = new ServerUrlFactory(requestModule, 2);
        this.timeoutProvider = new RequestTimeoutFactory(requestModule, 3);
        // The view tracker sits on the view holder. The visibility monitor wraps it and is cached,
        // and both the fetcher and the controller take that same provider.
        ViewTrackerFactory viewTrackerFactory = new ViewTrackerFactory(this.viewHolderProvider, 2);
        this.viewTrackerProvider = viewTrackerFactory;
        Provider2 visibilityMonitor = new VisibilityMonitorFactory(viewTrackerFactory, 1);
        if (!(visibilityMonitor instanceof CachedProvider)) {
            visibilityMonitor = new CachedProvider<>(visibilityMonitor);
        }
        this.visibilityMonitorProvider = visibilityMonitor;
        // The fetcher is left unwrapped and is read by the resume action and by the controller.
        this.fetcherProvider = AdFetcherFactory.create(parent.requestQueueProvider, parent.deviceInfoProvider, this.loadTimerProvider, this.viewHolderProvider, this.serverUrlProvider, this.timeoutProvider, parent.app.executorProvider, extractorFactory, visibilityMonitor);
        // The real controller needs the actions below, and the actions need the controller. The
        // delegate is therefore created empty here and handed to the actions before the controller
        // exists.
        DelegateProvider controller = new DelegateProvider<>();
        this.controllerProvider = controller;
        // The load, show and reload actions take the name, the controller delegate and the view
        // holder. Pause drops the name, and resume takes the app context and the fetcher instead.
        Provider2 loadAction = new LoadActionFactory(this.nameProvider, controller, this.viewHolderProvider);
        this.loadActionProvider = !(loadAction instanceof CachedProvider) ? new CachedProvider<>(loadAction) : loadAction;
        Provider2 showAction = new ShowActionFactory(this.nameProvider, this.controllerProvider, this.viewHolderProvider, 1);
        this.showActionProvider = !(showAction instanceof CachedProvider) ? new CachedProvider<>(showAction) : showAction;
        Provider2 reloadAction = new ReloadActionFactory(this.nameProvider, this.controllerProvider, this.viewHolderProvider);
        this.reloadActionProvider = !(reloadAction instanceof CachedProvider) ? new CachedProvider<>(reloadAction) : reloadAction;
        Provider2 pauseAction = new PauseActionFactory(this.controllerProvider, this.viewHolderProvider, 1);
        this.pauseActionProvider = !(pauseAction instanceof CachedProvider) ? new CachedProvider<>(pauseAction) : pauseAction;
        Provider2 resumeAction = new ResumeActionFactory(parent.appContextProvider, this.viewHolderProvider, this.fetcherProvider, this.controllerProvider);
        this.resumeActionProvider = !(resumeAction instanceof CachedProvider) ? new CachedProvider<>(resumeAction) : resumeAction;
        // The view locator reads the view module, the app context and device info, and it is left
        // unwrapped.
        this.viewLocatorProvider = new AdViewLocatorFactory(viewModule, this.parent.appContextProvider, this.parent.deviceInfoProvider);
        // Same DelegateProvider as the controllerProvider field, used as the target of
        // setDelegate.
        Provider2<AdController> controllerDelegate = this.controllerProvider;
        // The real controller takes every action, the view holder, dispatcher, fetcher, load
        // timer, callbacks, visibility monitor and show tracker, plus parent storage and app
        // services.
        Provider2 controllerImpl = AdControllerFactory.create(this.callbacksProvider, this.parent.app.executorProvider, this.viewHolderProvider, this.dispatcherProvider, this.fetcherProvider, this.loadTimerProvider, this.parent.storageProvider, this.loadActionProvider, this.showActionProvider, this.reloadActionProvider, this.pauseActionProvider, this.resumeActionProvider, this.viewLocatorProvider, this.parent.app.taskRunnerProvider, this.parent.app.connectionManagerProvider, this.parent.appContextProvider, this.visibilityMonitorProvider, this.showTrackerProvider);
        // Filling the delegate last closes the cycle; the actions created above reach the real
        // controller only through this delegate.
        DelegateProvider.setDelegate(controllerDelegate, !(controllerImpl instanceof CachedProvider) ? new CachedProvider<>(controllerImpl) : controllerImpl);
    }

    /**
     * Resolves the close emitter through the CachedProvider wrap set up in the constructor.
     */
    @Override
    public final CloseEmitter getCloseEmitter() {
        return this.closeEmitterProvider.get();
    }

    /**
     * Builds a new bundle on each call from the same nine emitters, with the parent's shared
     * emitter in fifth place.
     */
    @Override
    public final BannerEmitters createBannerEmitters() {
        return new BannerEmitters(this.impressionEmitterProvider.get(), this.loadEmitterProvider.get(), this.clickEmitterProvider.get(), this.eventEmitterProvider.get(), this.parent.sharedEmitterProvider.get(), this.metadataEmitterProvider.get(), this.rewardEmitterProvider.get(), this.videoEmitterProvider.get(), this.appEventEmitterProvider.get());
    }

    /**
     * Uses the same nine emitters in the same order as the banner bundle, packed into an
     * InterstitialEmitters holder.
     */
    @Override
    public final InterstitialEmitters createInterstitialEmitters() {
        return new InterstitialEmitters(this.impressionEmitterProvider.get(), this.loadEmitterProvider.get(), this.clickEmitterProvider.get(), this.eventEmitterProvider.get(), this.parent.sharedEmitterProvider.get(), this.metadataEmitterProvider.get(), this.rewardEmitterProvider.get(), this.videoEmitterProvider.get(), this.appEventEmitterProvider.get());
    }

    /**
     * Resolves through the DelegateProvider, which the constructor has already pointed at the
     * cached controller before any caller can reach this method.
     */
    @Override
    public final AdController getController() {
        return this.controllerProvider.get();
    }

    /**
     * Same cache emitter provider that the callbacks were built with.
     */
    @Override
    public final CacheEmitter getCacheEmitter() {
        return this.cacheEmitterProvider.get();
    }

    /**
     * Same click emitter provider that backs the click tracker.
     */
    @Override
    public final ClickEmitter getClickEmitter() {
        return this.clickEmitterProvider.get();
    }

    /**
     * Same impression emitter provider that the requester was built with.
     */
    @Override
    public final ImpressionEmitter getImpressionEmitter() {
        return this.impressionEmitterProvider.get();
    }

    @Override
    public final LoadEmitter getLoadEmitter() {
        // Same load emitter provider that the requester was built with.
        return this.loadEmitterProvider.get();
    }
}
