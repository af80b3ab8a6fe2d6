/*
 * Root dependency graph. The constructor builds every binding as a Provider, in dependency order,
 * and stores each one in a public field; the overridden accessors then hand out instances from
 * those fields or build new objects per call. Most bindings are wrapped in DoubleCheck,
 * settingsProvider uses SingleCheck instead, and a few stay plain factories. Several static
 * provider instances are reused as they stand rather than created here. Child components and
 * per-format builders receive this object as their parent. No method here reassigns a field after
 * the constructor.
 */
package app.di4;

import android.content.Context;

import binding.SetBindingBuilder;
import builders.BannerComponentBuilder;
import callbacks.CallbackRegistry;
import app.common.MiscUtils;
import config.EventConfigBindings;
import identity.AdIdBindings;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import looper.LooperModule;
import migration.Migrations;
import platform.MainLooper;
import scan.ScanModule;
import settings.SettingsParser;
import timeline.ExecutorBindings;
import app.timeline.TimelineUtils;
import app.util.AppSupport;
import app.util2.ClipMappers;
import app.util2.EmptyViewCallbacks;

public final class AppComponentImpl extends AppComponent {
    /**
     * Each field is assigned once, in constructor order, and each provider is created only after
     * every field it takes. Passing a field before its assignment would hand the factory null.
     */
    public Provider<String> appIdProvider;
    public Provider<AdSettings> settingsProvider;
    public Provider<AdConfig> adConfigProvider;
    public Provider<RequestConfig> requestConfigProvider;
    public Provider<Context> contextProvider;
    public Provider<Settings2> clockProvider;
    public Provider<DeviceInfo> deviceInfoProvider;
    public Provider<NetworkInfo> networkInfoProvider;
    public Provider<StorageInfo> storageProvider;
    public Provider<ThreadFactory> threadFactoryProvider;
    public Provider<ScheduledExecutorService> scheduledExecutorProvider;
    public Provider<EventStore2> taskExecutorProvider;
    public Provider<Executor> executorProvider;
    public Provider<LifecycleTracker> lifecycleProvider;
    public Provider<MainLooper> mainLooperProvider;
    public Provider<AdIdInfo> adIdProvider;
    public Provider<TimeoutConfig> timeoutProvider;
    public Provider<KeyedCache<CacheKey, CachedAd>> cacheProvider;
    public Provider<AdCookieHandler> cookieProvider;
    public Provider<WeakReference<Context>> weakContextProvider;
    public Provider<String> appNameProvider;
    public Provider<LoadRequest> loadRequestProvider;
    public Provider<AdRequestBuilder> adRequestProvider;
    public Provider<Metadata> metadataProvider;
    /**
     * listenerSetProvider supplies one collection, and observerSetProvider is the set binding
     * built with that collection as its only contribution.
     */
    public Provider<Set<SetFactory<AdListener>>> listenerSetProvider;
    public Provider<Set<SetFactory<AdListener>>> observerSetProvider;
    public Provider<EventBus> eventBusProvider;
    public Provider<Session> sessionProvider;
    public Provider<Signal> signalProvider;
    public Provider<Slot> slotProvider;
    public Provider<AdLoader> loaderProvider;
    /**
     * An InstanceFactory over this component itself, so SdkFactory and StoreFactory can take the
     * component as a dependency.
     */
    public Provider<AppComponent> subcomponentProvider;
    public Provider<ServiceBinding> serviceProvider;
    public Provider<CallbackRegistry> callbackProvider;
    public Provider<ViewInspector> viewProvider;
    public Provider<MediaInfo> mediaProvider;
    public Provider<AdCookieStore> cookieStoreProvider;
    public Provider<PingSender> pingProvider;
    public Provider<AdPool<BannerAd>> bannerProvider;
    public Provider<SdkState> sdkProvider;
    public Provider<WebViewPool> webViewProvider;
    public Provider<HostInfo> hostProvider;
    public Provider jobProvider;
    public Provider<Tracker> trackerProvider;
    public Provider<LifecycleTracker> dispatcherProvider;
    public Provider notifierProvider;
    public Provider<EventSource<PlaybackEvent>> eventProvider;
    public Provider<Bridge> bridgeProvider;
    public Provider<EventSource<MonitorEvent>> monitorProvider;
    public Provider<Sentinel> sentinelProvider;
    public Provider<Reporter> reporterProvider;
    public Provider<KeyedCache<CacheKey, Token>> tokenProvider;
    public Provider<Store> storeProvider;
    public Provider<Pixel> pixelProvider;
    public Provider<HashMap<String, MessageHandler>> hashMapProvider;
    public Provider<AdapterRegistry> adapterProvider;
    public Provider<Scanner> scanProvider;
    public Provider<Stats> statsProvider;
    public Provider<AdLogger> loggerProvider;
    public Provider<CacheService> cacheServiceProvider;
    public Provider<EventConfig> prefsProvider;
    public Provider<KeyStoreHelper> keyStoreProvider;
    public Provider<FlagStore> flagProvider;
    /**
     * The only module kept as a field; the other constructor modules reach the graph only through
     * the factories built from them.
     */
    public final AppModule appModule;

    public AppComponentImpl(AppModule appModule, ServiceModule serviceModule, ScanModule scanModule, Migrations migrations, LooperModule looperModule, MiscUtils miscUtils) {
        this.appModule = appModule;
        // Each factory takes a trailing int, and the same class appears with different ints
        // elsewhere: for example, TimeoutFactory uses 1 for timeouts and 0 for the event bus. The
        // class name alone therefore does not say which binding a provider yields; in
        // MultiProvider, the int is the case its get() switches on.
        Provider appId = new AppIdFactory(appModule, 0);
        Object uninitialized = DoubleCheck.UNINITIALIZED;
        // The instanceof test keeps a provider that is already a DoubleCheck from being wrapped
        // twice. The same test guards every wrap below, including those around static instances
        // such as ThreadFactoryProvider.INSTANCE.
        if (!(appId instanceof DoubleCheck)) {
            appId = new DoubleCheck<>(appId);
        }
        this.appIdProvider = appId;
        // The one binding built with SingleCheck.of. It is layered over the appId local, which by
        // now holds the DoubleCheck wrapper.
        Provider adSettings = this.settingsProvider = SingleCheck.of(new SettingsFactory(appId, 0));
        // This single BackgroundExecutorProvider instance is passed unwrapped to many factories
        // below. MultiProvider case 2 uses it as the source of an Executor.
        BackgroundExecutorProvider background = Mp4AtomSniffer.EXTRACTOR_FACTORY;
        // adConfigProvider keeps this unwrapped factory. The local is then replaced by its
        // DoubleCheck wrapper, and that wrapper is what requestConfigProvider and the network-info
        // factory receive.
        Provider adConfig = new ConfigFactory(background, adSettings, 3);
        this.adConfigProvider = adConfig;
        if (!(adConfig instanceof DoubleCheck)) {
            adConfig = new DoubleCheck<>(adConfig);
        }
        this.requestConfigProvider = adConfig;
        // The context, clock and device-info factories are stored unwrapped; the casts keep typed
        // locals for the next constructor call.
        ContextFactory contextFactory = (ContextFactory) (this.contextProvider = new ContextFactory(appModule, 2));
        ClockFactory clockFactory = (ClockFactory) (this.clockProvider = new ClockFactory(appModule, 0));
        DeviceInfoFactory deviceInfoFactory = (DeviceInfoFactory) (this.deviceInfoProvider = new DeviceInfoFactory(contextFactory, clockFactory, 3));
        // This scheduler is passed as a plain value, not a provider, to the network-info, storage
        // and load-request factories.
        Scheduler scheduler = EmptyViewCallbacks.SCHEDULER;
        Provider networkInfo = new NetworkInfoFactory(adConfig, scheduler, deviceInfoFactory, 2);
        if (!(networkInfo instanceof DoubleCheck)) {
            networkInfo = new DoubleCheck<>(networkInfo);
        }
        this.networkInfoProvider = networkInfo;
        // Left unwrapped, unlike its neighbours. It reads deviceInfoProvider from the field, so
        // that field must already be set.
        this.storageProvider = new StorageFactory(scheduler, this.deviceInfoProvider, 3);
        Provider threadFactory = ThreadFactoryProvider.INSTANCE;
        if (!(threadFactory instanceof DoubleCheck)) {
            threadFactory = new DoubleCheck<>(threadFactory);
        }
        this.threadFactoryProvider = threadFactory;
        // MultiProvider case 0 creates a new one-thread scheduled pool from the thread factory on
        // each of its own get() calls. The pool is wrapped by
        // Executors.unconfigurableScheduledExecutorService, and the field holds only the
        // DoubleCheck around this factory.
        Provider scheduledExecutor = new MultiProvider(threadFactory, 0);
        if (!(scheduledExecutor instanceof DoubleCheck)) {
            scheduledExecutor = new DoubleCheck<>(scheduledExecutor);
        }
        this.scheduledExecutorProvider = scheduledExecutor;
        // Depends on the network-info, storage and scheduled-executor providers, so it must come
        // after all three; taskExecutor() returns its value.
        Provider taskExecutor = new TaskExecutorFactory(this.networkInfoProvider, this.storageProvider, scheduledExecutor, 1);
        if (!(taskExecutor instanceof DoubleCheck)) {
            taskExecutor = new DoubleCheck<>(taskExecutor);
        }
        this.taskExecutorProvider = taskExecutor;
        Provider executor = ExecutorBindings.INSTANCE;
        if (!(executor instanceof DoubleCheck)) {
            executor = new DoubleCheck<>(executor);
        }
        this.executorProvider = executor;
        // Taken from a static field as it stands, then wrapped like the others.
        Provider lifecycle = androidx.appcompat.widget.n_2.b;
        if (!(lifecycle instanceof DoubleCheck)) {
            lifecycle = new DoubleCheck<>(lifecycle);
        }
        this.lifecycleProvider = lifecycle;
        // The main looper comes from looperModule. The tracker, event, monitor, sentinel and
        // cache-service bindings below all take it.
        Provider mainLooper = new LooperFactory(looperModule, 3);
        if (!(mainLooper instanceof DoubleCheck)) {
            mainLooper = new DoubleCheck<>(mainLooper);
        }
        this.mainLooperProvider = mainLooper;
        Provider adId = AdIdBindings.INSTANCE;
        if (!(adId instanceof DoubleCheck)) {
            adId = new DoubleCheck<>(adId);
        }
        this.adIdProvider = adId;
        // Timeouts derive from the ad-id binding. The cache, session, loader and token bindings
        // below take timeoutProvider.
        Provider timeout = new TimeoutFactory(adId, 1);
        if (!(timeout instanceof DoubleCheck)) {
            timeout = new DoubleCheck<>(timeout);
        }
        this.timeoutProvider = timeout;
        Provider cache = new CacheFactory(appModule, timeout, 0);
        if (!(cache instanceof DoubleCheck)) {
            cache = new DoubleCheck<>(cache);
        }
        this.cacheProvider = cache;
        // MultiProvider case 2 builds an AdCookieHandler around the Executor that background
        // yields.
        Provider cookies = new MultiProvider(background, 2);
        if (!(cookies instanceof DoubleCheck)) {
            cookies = new DoubleCheck<>(cookies);
        }
        this.cookieProvider = cookies;
        this.weakContextProvider = new WeakContextFactory(appModule, 0);
        Provider appName = new AppNameFactory(appModule, 0);
        if (!(appName instanceof DoubleCheck)) {
            appName = new DoubleCheck<>(appName);
        }
        this.appNameProvider = appName;
        // Reads settingsProvider (the SingleCheck form) and deviceInfoProvider from the fields, so
        // both must be assigned before this line.
        Provider loadRequest = new LoadRequestFactory(background, this.settingsProvider, this.deviceInfoProvider, scheduler);
        if (!(loadRequest instanceof DoubleCheck)) {
            loadRequest = new DoubleCheck<>(loadRequest);
        }
        this.loadRequestProvider = loadRequest;
        Provider adRequest = new AdRequestFactory(this.appNameProvider, loadRequest, 1);
        if (!(adRequest instanceof DoubleCheck)) {
            adRequest = new DoubleCheck<>(adRequest);
        }
        this.adRequestProvider = adRequest;
        // StorageFactory is reused here with a trailing 1 and different inputs, the app name and
        // the task executor, to yield the metadata binding.
        Provider metadata = new StorageFactory(this.appNameProvider, this.taskExecutorProvider, 1);
        if (!(metadata instanceof DoubleCheck)) {
            metadata = new DoubleCheck<>(metadata);
        }
        this.metadataProvider = metadata;
        Provider listenerSet = new ListenerSetFactory(metadata, background, 0);
        if (!(listenerSet instanceof DoubleCheck)) {
            listenerSet = new DoubleCheck<>(listenerSet);
        }
        this.listenerSetProvider = listenerSet;
        // A set binding with no single-element contributors and one collection contributor,
        // listenerSetProvider, added on the next line. build() yields observerSetProvider, which
        // is left unwrapped.
        SetBindingBuilder setBuilder = SetBinding.builder(0, 1);
        setBuilder.addCollectionProvider(this.listenerSetProvider);
        SetBinding observerSet = (SetBinding) (this.observerSetProvider = setBuilder.build());
        // TimeoutFactory is reused with 0 over the observer set to form the event bus.
        // SessionFactory takes this as its last argument.
        TimeoutFactory eventBus = (TimeoutFactory) (this.eventBusProvider = new TimeoutFactory(observerSet, 0));
        // The session needs nine inputs, all assigned above. The eventBus local is passed directly
        // rather than read back from the field.
        Provider session = new SessionFactory(this.executorProvider, this.contextProvider, this.weakContextProvider, background, this.timeoutProvider, this.scheduledExecutorProvider, this.adRequestProvider, this.clockProvider, eventBus);
        if (!(session instanceof DoubleCheck)) {
            session = new DoubleCheck<>(session);
        }
        this.sessionProvider = session;
        // The only binding built from the migrations argument.
        Provider signal = new SignalFactory(migrations, 0);
        if (!(signal instanceof DoubleCheck)) {
            signal = new DoubleCheck<>(signal);
        }
        this.signalProvider = signal;
        // SlotFactory is reused with 1 over background here, and with 2 over the main looper for
        // the sentinel.
        Provider slot = new SlotFactory(background, 1);
        if (!(slot instanceof DoubleCheck)) {
            slot = new DoubleCheck<>(slot);
        }
        this.slotProvider = slot;
        // The loader gathers the context, clock, timeout, cache, cookie, session, signal and slot
        // providers; adLoader() returns its wrapped value.
        Provider loader = new LoaderFactory(this.contextProvider, this.clockProvider, this.timeoutProvider, this.cacheProvider, this.cookieProvider, this.sessionProvider, this.signalProvider, this.slotProvider);
        if (!(loader instanceof DoubleCheck)) {
            loader = new DoubleCheck<>(loader);
        }
        this.loaderProvider = loader;
        // Exposes the component itself as a provider before construction finishes. SdkFactory and
        // StoreFactory take it below.
        this.subcomponentProvider = new InstanceFactory<>(this);
        Provider service = new ServiceFactory(appModule, 0);
        if (!(service instanceof DoubleCheck)) {
            service = new DoubleCheck<>(service);
        }
        this.serviceProvider = service;
        // Built from serviceModule with 1 and left unwrapped. The adapter, stats and logger
        // providers, which also come from serviceModule, are likewise unwrapped.
        this.callbackProvider = new ServiceFactory(serviceModule, 1);
        Provider view = new ViewFactory(this.contextProvider, background, 1);
        if (!(view instanceof DoubleCheck)) {
            view = new DoubleCheck<>(view);
        }
        this.viewProvider = view;
        Provider media = new MediaFactory(background, this.settingsProvider, 2);
        if (!(media instanceof DoubleCheck)) {
            media = new DoubleCheck<>(media);
        }
        this.mediaProvider = media;
        Provider cookieStore = new CookieStoreFactory(this.loadRequestProvider, background, 0);
        if (!(cookieStore instanceof DoubleCheck)) {
            cookieStore = new DoubleCheck<>(cookieStore);
        }
        this.cookieStoreProvider = cookieStore;
        // The fetch policy is read from SettingsParser as a value, then passed in among the
        // providers to PingFactory.
        FetchPolicy fetchPolicy = SettingsParser.fetchPolicy;
        // PingFactory takes ten inputs. viewProvider, mediaProvider and cookieStoreProvider are
        // built just above and must stay before this line.
        Provider ping = new PingFactory(this.contextProvider, this.executorProvider, this.serviceProvider, this.clockProvider, this.callbackProvider, fetchPolicy, this.viewProvider, this.mediaProvider, this.cookieStoreProvider, this.taskExecutorProvider, 0);
        if (!(ping instanceof DoubleCheck)) {
            ping = new DoubleCheck<>(ping);
        }
        this.pingProvider = ping;
        // The banner pool is built over the ping binding, and sdkProvider in turn takes the banner
        // pool.
        Provider banner = new BannerFactory(ping, background, 0);
        if (!(banner instanceof DoubleCheck)) {
            banner = new DoubleCheck<>(banner);
        }
        this.bannerProvider = banner;
        // Receives subcomponentProvider, so the SDK state binding can reach this component.
        Provider sdk = new SdkFactory(this.subcomponentProvider, this.contextProvider, this.serviceProvider, this.clockProvider, this.bannerProvider, background, this.scheduledExecutorProvider);
        if (!(sdk instanceof DoubleCheck)) {
            sdk = new DoubleCheck<>(sdk);
        }
        this.sdkProvider = sdk;
        Provider webView = new WebViewFactory(this.contextProvider, this.viewProvider, this.settingsProvider, this.cookieStoreProvider, this.taskExecutorProvider);
        if (!(webView instanceof DoubleCheck)) {
            webView = new DoubleCheck<>(webView);
        }
        this.webViewProvider = webView;
        Provider host = new HostFactory(appModule, 0);
        if (!(host instanceof DoubleCheck)) {
            host = new DoubleCheck<>(host);
        }
        this.hostProvider = host;
        // JobFactory appears twice over contextProvider: with 3 here for jobProvider, and with 0
        // near the end for flagProvider.
        Provider job = new JobFactory(this.contextProvider, 3);
        if (!(job instanceof DoubleCheck)) {
            job = new DoubleCheck<>(job);
        }
        this.jobProvider = job;
        Provider tracker = new TrackerFactory(this.mainLooperProvider, 2);
        if (!(tracker instanceof DoubleCheck)) {
            tracker = new DoubleCheck<>(tracker);
        }
        this.trackerProvider = tracker;
        // A second LifecycleTracker binding, taken from TimelineUtils.defaultPool and kept
        // separate from lifecycleProvider.
        Provider dispatcher = TimelineUtils.defaultPool;
        if (!(dispatcher instanceof DoubleCheck)) {
            dispatcher = new DoubleCheck<>(dispatcher);
        }
        this.dispatcherProvider = dispatcher;
        // The notifier and bridge factories are stored unwrapped; only the EventSource bindings
        // built on them get DoubleCheck.
        NotifierFactory notifier = (NotifierFactory) (this.notifierProvider = new NotifierFactory(background, this.contextProvider, 2));
        Provider event = new EventFactory(notifier, this.mainLooperProvider, 2);
        if (!(event instanceof DoubleCheck)) {
            event = new DoubleCheck<>(event);
        }
        this.eventProvider = event;
        BridgeFactory bridge = (BridgeFactory) (this.bridgeProvider = new BridgeFactory(background, this.contextProvider, 1));
        // CookieStoreFactory is reused with 1 over the bridge and the main looper to make the
        // monitor event source.
        Provider monitor = new CookieStoreFactory(bridge, this.mainLooperProvider, 1);
        if (!(monitor instanceof DoubleCheck)) {
            monitor = new DoubleCheck<>(monitor);
        }
        this.monitorProvider = monitor;
        Provider sentinel = new SlotFactory(this.mainLooperProvider, 2);
        if (!(sentinel instanceof DoubleCheck)) {
            sentinel = new DoubleCheck<>(sentinel);
        }
        this.sentinelProvider = sentinel;
        Provider reporter = SettingsParser.responseHandler;
        if (!(reporter instanceof DoubleCheck)) {
            reporter = new DoubleCheck<>(reporter);
        }
        this.reporterProvider = reporter;
        Provider token = new TokenFactory(appModule, this.timeoutProvider, 0);
        if (!(token instanceof DoubleCheck)) {
            token = new DoubleCheck<>(token);
        }
        this.tokenProvider = token;
        // The store, pixel, adapter, stats, logger and cache-service providers are all left
        // unwrapped.
        this.storeProvider = new StoreFactory(appModule, this.subcomponentProvider, 0);
        this.pixelProvider = new ProviderFactory(this.contextProvider, 0);
        Provider hashMap = ClipMappers.SINGLE_PERMIT;
        if (!(hashMap instanceof DoubleCheck)) {
            hashMap = new DoubleCheck<>(hashMap);
        }
        this.hashMapProvider = hashMap;
        this.adapterProvider = new AdapterFactory(serviceModule, 0);
        // The only binding built from scanModule.
        Provider scanner = new ScanFactory(scanModule, this.contextProvider, this.clockProvider);
        if (!(scanner instanceof DoubleCheck)) {
            scanner = new DoubleCheck<>(scanner);
        }
        this.scanProvider = scanner;
        this.statsProvider = new HostFactory(serviceModule, 1);
        this.loggerProvider = new WeakContextFactory(serviceModule, 1);
        // Built from the same two providers that newCacheService() reads, but that method
        // constructs CacheService directly and does not use this field.
        this.cacheServiceProvider = new CacheServiceFactory(this.scheduledExecutorProvider, this.mainLooperProvider, 0);
        Provider prefs = EventConfigBindings.INSTANCE;
        if (!(prefs instanceof DoubleCheck)) {
            prefs = new DoubleCheck<>(prefs);
        }
        this.prefsProvider = prefs;
        Provider keyStore = AppSupport.defaultSerializer;
        if (!(keyStore instanceof DoubleCheck)) {
            keyStore = new DoubleCheck<>(keyStore);
        }
        this.keyStoreProvider = keyStore;
        Provider flags = new JobFactory(this.contextProvider, 0);
        if (!(flags instanceof DoubleCheck)) {
            flags = new DoubleCheck<>(flags);
        }
        this.flagProvider = flags;
    }

    /**
     * Each call returns a new RequestComponent whose parent is this component, with null as the
     * trailing argument.
     */
    @Override
    public final RequestComponent newRequestComponent(RequestModule requestModule) {
        return new RequestComponent(this, requestModule, null);
    }

    /**
     * Accessors like this return whatever the field's provider gives. For DoubleCheck-wrapped
     * fields, that is the wrapper's result rather than a direct factory call.
     */
    @Override
    public final EventStore2 taskExecutor() {
        return this.taskExecutorProvider.get();
    }

    @Override
    public final Executor executor() {
        return this.executorProvider.get();
    }

    @Override
    public final ScheduledExecutorService scheduledExecutor() {
        return this.scheduledExecutorProvider.get();
    }

    /**
     * Calls the static BackgroundExecutorProvider.executor() rather than the background instance
     * captured in the constructor.
     */
    @Override
    public final Executor backgroundExecutor() {
        return BackgroundExecutorProvider.executor();
    }

    @Override
    public final LifecycleTracker lifecycleTracker() {
        return this.lifecycleProvider.get();
    }

    /**
     * Builds a new CacheService on every call from the shared scheduled executor and main looper.
     */
    @Override
    public final CacheService newCacheService() {
        ScheduledExecutorService scheduledExecutorService = this.scheduledExecutorProvider.get();
        MainLooper mainLooper = this.mainLooperProvider.get();
        return new CacheService(scheduledExecutorService, mainLooper);
    }

    @Override
    public final TimeoutConfig timeoutConfig() {
        return this.timeoutProvider.get();
    }

    @Override
    public final AdLoader adLoader() {
        return this.loaderProvider.get();
    }

    /**
     * Each builder accessor returns a fresh builder bound to this component, with null as the
     * second argument; no builder is cached.
     */
    @Override
    public final AppOpenComponentBuilder appOpenBuilder() {
        return new AppOpenComponentBuilder(this, null);
    }

    @Override
    public final BannerComponentBuilder bannerBuilder() {
        return new BannerComponentBuilder(this, null);
    }

    @Override
    public final InterstitialComponentBuilder interstitialBuilder() {
        return new InterstitialComponentBuilder(this, null);
    }

    @Override
    public final NativeComponentBuilder nativeBuilder() {
        return new NativeComponentBuilder(this, null);
    }

    @Override
    public final RewardedComponentBuilder rewardedBuilder() {
        return new RewardedComponentBuilder(this, null);
    }

    @Override
    public final RewardedInterstitialComponentBuilder rewardedInterstitialBuilder() {
        return new RewardedInterstitialComponentBuilder(this, null);
    }

    @Override
    public final SignalComponentBuilder signalBuilder() {
        return new SignalComponentBuilder(this, null);
    }

    @Override
    public final QueryComponentBuilder queryBuilder() {
        return new QueryComponentBuilder(this, null);
    }

    @Override
    public final ComponentBuilder componentBuilder() {
        return new ComponentBuilder(this, null);
    }

    @Override
    public final MediationComponentBuilder mediationBuilder() {
        return new MediationComponentBuilder(this, null);
    }

    @Override
    public final ModuleHolder moduleHolder() {
        return new ModuleHolder(this, null);
    }

    /**
     * sdkState, webViewPool and bannerPool forward to the DoubleCheck-wrapped SDK, web-view and
     * banner providers.
     */
    @Override
    public final SdkState sdkState() {
        return this.sdkProvider.get();
    }

    @Override
    public final WebViewPool webViewPool() {
        return this.webViewProvider.get();
    }

    @Override
    public final AdPool<BannerAd> bannerPool() {
        return this.bannerProvider.get();
    }
}
