/*
 * Builds and holds an ad-related object graph on top of a parent AppOpenAdComponent, a
 * ServiceModule and a ScreenModule. The constructor stores those three, then initialize creates
 * the providers in dependency order. It wraps many of them in DoubleCheck and merges single and
 * collection listener providers into sets through ProviderSet builders. The public accessors
 * either call get() on those providers or build new container objects from them. Everything behind
 * a DoubleCheck is shared by all accessors of one instance.
 */
package app.di4;

import android.view.View;

import java.util.Set;

import org.json.JSONObject;

import adsettings.AdSettings;
import collect.ProviderSetBuilder;
import common.ExecutorModule;
import app.common.MiscUtils;
import events.EntryListener;
import app.util2.SharedHelpers;
import app.loader.ServiceModule;
import modules.ListenerModule;
import settings.SettingsParser;
import watch.AdWatch;

public final class AppComponentImpl2 extends BaseAdComponent {

    /**
     * Parent component. initialize reads its context providers, its listener providers and
     * collections, and the providers grouped under its shared field, so it must be assigned before
     * initialize runs.
     */
    public final AppOpenAdComponent module;
    /**
     * Passed to SettingsModule, AdStateModule and AdStorageFactory while wiring, and read again on
     * every screenAd call.
     */
    public final ServiceModule application;
    /**
     * Source of the view, layout, request, device id and two flags that screenAd reads on each
     * call. It is also handed to the screen view, metric set and response handler set factories.
     */
    public final ScreenModule screenModule;

    /**
     * Root dependency, assigned first in initialize because the key, JSON, store, signal, loader,
     * creator, token, ad store, info, dispatcher, logger and data factories all receive it.
     */
    public Provider2<RequestSettings> settingsProvider;

    /**
     * Raw Provider2 with no type argument, so get() on it yields Object. It feeds both the cache
     * listener and metric listener factories.
     */
    public Provider2 keyProvider;
    public Provider2<ListenerEntry<CacheListener>> adCacheProvider;

    public Provider2<Sink> sinkProvider;
    public Provider2<JSONObject> jsonProvider;

    public Provider2<Store> storeProvider;
    public Provider2<Fetcher> fetcherProvider;
    public Provider2<Uploader> uploaderProvider;
    public Provider2<Repository> repositoryProvider;
    /**
     * cacheSetProvider yields a whole collection and becomes one collection contributor to
     * cacheSetRawProvider. Only the merged set reaches SessionFactory.
     */
    public Provider2<Set<ListenerEntry<CacheListener>>> cacheSetProvider;
    public Provider2<Set<ListenerEntry<CacheListener>>> cacheSetRawProvider;

    public Provider2<Session> sessionProvider;
    public Provider2<AdExecutor> executorProvider;

    public Provider2<ListenerEntry<AdListener>> adProvider;
    public Provider2<AdState> adStateProvider;
    public Provider2<AdStorage> adStorageProvider;
    public Provider2<AdSignal> adSignalProvider;
    public Provider2<View> screenProvider;
    public Provider2<AdLoader> adLoaderProvider;
    public Provider2<ListenerEntry<AdListener>> adDisplayProvider;
    public Provider2<Set<ListenerEntry<AdListener>>> adSetProvider;
    public Provider2<AdRequest> adRequestProvider;
    public Provider2<AdCreator> adCreatorProvider;
    public Provider2<AdToken> adTokenProvider;
    public Provider2<ListenerEntry<BundleListener>> adBundleProvider;
    public Provider2<ListenerEntry<BundleListener>> adBundleRawProvider;
    public Provider2<ListenerEntry<BundleListener>> adBundleHolderProvider;
    public Provider2<Set<ListenerEntry<BundleListener>>> adBundleSetProvider;
    public Provider2<AdType> adTypeProvider;
    public Provider2<ListenerEntry<HandlerListener>> adHandlerProvider;
    public Provider2<ListenerEntry<HandlerListener>> adListenerProvider;
    public Provider2<ListenerEntry<ResultListener>> adResultProvider;
    public Provider2<Set<ListenerEntry<ResultListener>>> adResultSetProvider;
    public Provider2<AdStore> adStoreProvider;
    public Provider2<ListenerEntry<HandlerListener>> adCallbackProvider;
    public Provider2<ListenerEntry<HandlerListener>> adCallbackHolderProvider;
    public Provider2<Set<ListenerEntry<HandlerListener>>> adCallbackSetProvider;
    public Provider2<Set<ListenerEntry<HandlerListener>>> adCallbackSetRawProvider;
    public Provider2<AdConfig> adConfigProvider;
    public Provider2<AdInfo> adInfoProvider;
    public Provider2<ListenerEntry<PairListener>> adPairProvider;
    public Provider2<Set<ListenerEntry<PairListener>>> adPairSetProvider;
    public Provider2<AdEvent> adEventProvider;
    public Provider2<ListenerEntry<TaskListener>> adTaskProvider;
    public Provider2<ListenerEntry<TaskListener>> adTaskHolderProvider;
    public Provider2<Set<ListenerEntry<TaskListener>>> adTaskSetProvider;
    public Provider2<AdTracker> adTrackerProvider;
    public Provider2<Dispatcher> dispatcherProvider;
    public Provider2<Set<ListenerEntry<MetricListener>>> adMetricSetProvider;
    public Provider2<ListenerEntry<MetricListener>> adMetricProvider;
    public Provider2<ListenerEntry<MetricListener>> adMetricRawProvider;
    public Provider2<Set<ListenerEntry<MetricListener>>> adMetricSetRawProvider;
    public Provider2<AdStats> adStatsProvider;
    public Provider2<AdTimer> adTimerProvider;
    public Provider2<ListenerEntry<EntryListener>> adEntryProvider;
    public Provider2<ListenerEntry<EntryListener>> adEntryRawProvider;
    public Provider2<Set<ListenerEntry<EntryListener>>> adEntrySetProvider;
    public Provider2<AdRecorder> adRecorderProvider;
    public Provider2<Set<ListenerEntry<AdWatch.Listener>>> adWatchSetProvider;
    public Provider2<AdPoller> adPollerProvider;
    public Provider2<ListenerEntry<ObserverListener>> adObserverProvider;
    public Provider2<Set<ListenerEntry<ObserverListener>>> adObserverSetProvider;
    public Provider2<AdMonitor> adMonitorProvider;
    public Provider2<ListenerEntry<RenderListener>> adRenderProvider;
    public Provider2<ListenerEntry<RenderListener>> adRenderRawProvider;
    public Provider2<Set<ListenerEntry<RenderListener>>> adRenderSetProvider;
    public Provider2<AdProducer> adFactoryProvider;
    public Provider2<ListenerEntry<SinkListener>> adSinkProvider;
    public Provider2<Set<ListenerEntry<SinkListener>>> adSinkSetProvider;
    public Provider2<AdSender> adSenderProvider;
    /**
     * responseHandlerSetHolderProvider is the set merged by builder14 from the other two and the
     * parent's handlers; it is the only one AdLoggerFactory receives.
     */
    public Provider2<Set<ListenerEntry<ResponseHandler>>> responseHandlerSetProvider;
    public Provider2<Set<ListenerEntry<ResponseHandler>>> responseHandlerSetRawProvider;
    public Provider2<Set<ListenerEntry<ResponseHandler>>> responseHandlerSetHolderProvider;
    public Provider2<AdLogger> adLoggerProvider;
    public Provider2<AdData> adDataProvider;
    public Provider2<AdSettings> adSettingsProvider;
    public Provider2<Set<ListenerEntry<HolderListener>>> adSetBProvider;
    public Provider2<AdHolder> adHolderProvider;
    public Provider2<AdCoordinator> adCoordinator;

    public AppComponentImpl2(
            AppOpenAdComponent component,
            ServiceModule application,
            ScreenModule screenModule,
            MiscUtils miscUtils) {
        this.module = component;
        this.application = application;
        this.screenModule = screenModule;
        // Must follow the field assignments. initialize reads this.module from its first factory
        // call on, so with module still null it would throw NullPointerException.
        initialize(application, screenModule);
    }

    // Providers that are not already scoped get wrapped in a DoubleCheck so each is created once.
    private void initialize(final ServiceModule application, final ScreenModule screenModule) {

        // One instance is shared by CacheListenerFactory, MetricFactory and EntryFactory, so those
        // three contributors see the same module.
        ListenerModule listenerModule = new ListenerModule();

        SharedHelpers sharedHelpers = new SharedHelpers();

        SettingsParser settingsParser = new SettingsParser();

        this.settingsProvider = SettingsModule.settingsProvider(application);

        Provider2 tmp1 = KeyFactory.create(this.module.appContextProvider, settingsProvider, this.module.shared.keyStoreProvider);
        Object tmp2 = DoubleCheck.UNSET;
        // Each factory is given the current value of a field. A field still unassigned would be
        // passed as null, so any reordering of these steps must keep each provider after
        // everything it is passed.
        this.keyProvider = tmp1 instanceof DoubleCheck ? tmp1 : new DoubleCheck(tmp1);

        Provider2 tmp3 = CacheListenerFactory.create(listenerModule, this.keyProvider);
        this.adCacheProvider = tmp3 instanceof DoubleCheck ? tmp3 : new DoubleCheck(tmp3);

        // The sink is reused by both the uploader and the repository, so both see the one instance
        // held by this DoubleCheck.
        Provider2 tmp4 = SinkModule.sinkProvider(this.module.shared.sinkSourceProvider);
        this.sinkProvider = tmp4 instanceof DoubleCheck ? tmp4 : new DoubleCheck(tmp4);

        // JSON built from settings. It is reused by the store, the cache set, the callback set and
        // the response handler factories.
        Provider2 tmpJson = JsonModule.jsonProvider(this.settingsProvider);
        this.jsonProvider = tmpJson instanceof DoubleCheck ? tmpJson : new DoubleCheck(tmpJson);

        // Constructed directly with the fixed AdExecutors.TASK_EXECUTOR rather than a provider.
        // The store feeds both the fetcher and the uploader, which in turn meet again in the
        // repository.
        Provider2 tmp5 = new StoreFactory(this.settingsProvider, this.module.shared.deviceInfoProvider, jsonProvider, AdExecutors.TASK_EXECUTOR);
        this.storeProvider = tmp5 instanceof DoubleCheck ? tmp5 : new DoubleCheck(tmp5);

        Provider2 tmp6 = FetcherFactory.fetcherProvider(this.module.contextProvider, this.storeProvider);
        this.fetcherProvider = tmp6 instanceof DoubleCheck ? tmp6 : new DoubleCheck(tmp6);

        Provider2 tmp7 = UploaderFactory.create(this.storeProvider, this.sinkProvider, Clocks.DEFAULT);
        this.uploaderProvider = tmp7 instanceof DoubleCheck ? tmp7 : new DoubleCheck(tmp7);

        // The repository joins the sink, fetcher and uploader with two parent-shared providers. It
        // is reused by the cache set, callback set and response handler factories and by the
        // coordinator.
        Provider2 tmp8 = RepositoryFactory.create(this.sinkProvider, this.fetcherProvider, module.shared.executorProvider, this.uploaderProvider, module.shared.uploadConfigProvider);
        this.repositoryProvider = tmp8 instanceof DoubleCheck ? tmp8 : new DoubleCheck(tmp8);

        Provider2 tmp9 = CacheSetFactory.cacheSetProvider(repositoryProvider, AdThreads.EXECUTOR, jsonProvider);
        this.cacheSetProvider = tmp9 instanceof DoubleCheck ? tmp9 : new DoubleCheck(tmp9);

        // The two arguments match the counts of addProvider and addCollectionProvider calls that
        // follow, here one single provider and three collections. Each builder below keeps that
        // pairing, so adding a contributor means changing the matching number.
        ProviderSetBuilder builder = ProviderSet.builder(1, 3);
        builder.addCollectionProvider(module.cacheListeners);
        builder.addCollectionProvider(module.sharedCacheListeners);
        builder.addProvider(adCacheProvider);
        builder.addCollectionProvider(cacheSetProvider);

        // Merged set of the parent's two cache listener collections, the local cache listener and
        // the repository-backed collection. The set provider itself is not wrapped, while
        // sessionProvider built from it is.
        this.cacheSetRawProvider = builder.build();

        Provider2 tmp10 = SessionFactory.create(cacheSetRawProvider);
        this.sessionProvider = tmp10 instanceof DoubleCheck ? tmp10 : new DoubleCheck(tmp10);

        // Taken from a static field on ExecutorModule. The instanceof test skips the wrap when
        // that static is already a DoubleCheck.
        Provider2 tmp11 = ExecutorModule.executorProvider;
        this.executorProvider = tmp11 instanceof DoubleCheck ? tmp11 : new DoubleCheck(tmp11);

        // The local executor is paired with the parent's shared executor. The same pair also
        // reaches the bundle, handler, result, task, entry and render listener factories.
        Provider2 tmp12 = AdListenerFactory.create(executorProvider, module.shared.executorProvider);
        this.adProvider = tmp12 instanceof DoubleCheck ? tmp12 : new DoubleCheck(tmp12);

        // State and storage come straight from module helpers and are not wrapped, so each get()
        // goes to whatever those helpers return.
        this.adStateProvider = AdStateModule.stateProvider(application);

        this.adStorageProvider = AdStorageFactory.create(application);

        Provider2 tmp13 = new AdSignalFactory(module.shared.requestQueueProvider, module.shared.responseCacheProvider, settingsProvider, adStorageProvider);
        adSignalProvider = tmp13 instanceof DoubleCheck ? tmp13 : new DoubleCheck(tmp13);

        this.screenProvider = new ScreenViewFactory(screenModule, 1);

        // The loader takes eleven dependencies. Its provider is shared by the display, bundle
        // holder, callback holder, metric raw and render raw contributors, each paired with
        // AdThreads.EXECUTOR and none of them wrapped.
        Provider2 tmp14 = AdLoaderFactory.create(this.module.contextProvider, AdThreads.EXECUTOR, this.module.shared.loaderSourceProvider, this.adStateProvider, this.settingsProvider, this.module.loaderConfigProvider, adSignalProvider, screenProvider, module.shared.schedulerProvider, module.loaderStateProvider, module.shared.loaderOptionsProvider);
        this.adLoaderProvider = tmp14 instanceof DoubleCheck ? tmp14 : new DoubleCheck(tmp14);

        this.adDisplayProvider = new AdDisplayFactory(adLoaderProvider, AdThreads.EXECUTOR);

        // Three single providers (the parent's listener, the local ad listener and the display)
        // and two parent collections.
        ProviderSetBuilder builder2 = ProviderSet.builder(3, 2);
        builder2.addProvider(module.adListener);
        builder2.addCollectionProvider(module.adListeners);
        builder2.addCollectionProvider(module.sharedAdListeners);
        builder2.addProvider(adProvider);
        builder2.addProvider(adDisplayProvider);

        this.adSetProvider = builder2.build();

        // Built from the merged ad listener set. It is reused by AdTimerFactory and the
        // coordinator, returned by adRequest(), and put into both event containers.
        Provider2 tmp15 = AdRequestFactory.create(adSetProvider);
        this.adRequestProvider = tmp15 instanceof DoubleCheck ? tmp15 : new DoubleCheck(tmp15);

        // Creator and token share the creator source, state, settings and request queue. The
        // bundle, handler, observer and sink listener factories each take the pair again with
        // AdThreads.EXECUTOR.
        Provider2 tmp16 = AdCreatorFactory.create(this.module.contextProvider, module.shared.creatorSourceProvider, module.shared.metricsSourceProvider, adStateProvider, this.settingsProvider, module.shared.requestQueueProvider);
        this.adCreatorProvider = tmp16 instanceof DoubleCheck ? tmp16 : new DoubleCheck(tmp16);

        Provider2 tmp17 = AdTokenFactory.create(this.module.contextProvider, module.shared.creatorSourceProvider, adStateProvider, this.settingsProvider, module.shared.requestQueueProvider, module.shared.timeProvider, module.tokenSourceProvider);
        this.adTokenProvider = tmp17 instanceof DoubleCheck ? tmp17 : new DoubleCheck(tmp17);

        Provider2 tmp18 = AdBundleFactory.create(adCreatorProvider, AdThreads.EXECUTOR, adTokenProvider);
        this.adBundleProvider = tmp18 instanceof DoubleCheck ? tmp18 : new DoubleCheck(tmp18);

        Provider2 tmp19 = BundleListenerFactory.create(executorProvider, module.shared.executorProvider);
        this.adBundleRawProvider = tmp19 instanceof DoubleCheck ? tmp19 : new DoubleCheck(tmp19);

        this.adBundleHolderProvider = BundleHolderFactory.create(adLoaderProvider, AdThreads.EXECUTOR);

        // Five single providers and two collections. Three of the singles are local: the
        // creator/token bundle listener, the executor-based one and the loader-backed holder.
        ProviderSetBuilder builder3 = ProviderSet.builder(5, 2);
        builder3.addProvider(module.bundleListener);
        builder3.addProvider(module.sharedBundleListener);
        builder3.addCollectionProvider(module.bundleListeners);
        builder3.addCollectionProvider(module.sharedBundleListeners);
        builder3.addProvider(adBundleProvider);
        builder3.addProvider(adBundleRawProvider);
        builder3.addProvider(adBundleHolderProvider);

        this.adBundleSetProvider = builder3.build();

        Provider2 tmp20 = AdTypeFactory.create(adBundleSetProvider);
        this.adTypeProvider = tmp20 instanceof DoubleCheck ? tmp20 : new DoubleCheck(tmp20);

        // A second CacheSetFactory method. Unlike cacheSetProvider, it builds a handler
        // contributor from creator and token rather than from the repository.
        Provider2 tmp21 = CacheSetFactory.handlerProvider(adCreatorProvider, AdThreads.EXECUTOR, adTokenProvider);
        this.adHandlerProvider = tmp21 instanceof DoubleCheck ? tmp21 : new DoubleCheck(tmp21);

        Provider2 tmp22 = new HandlerListenerFactory(executorProvider, module.shared.executorProvider);
        this.adListenerProvider = tmp22 instanceof DoubleCheck ? tmp22 : new DoubleCheck(tmp22);

        Provider2 tmp23 = ResultListenerFactory.create(executorProvider, module.shared.executorProvider);
        this.adResultProvider = tmp23 instanceof DoubleCheck ? tmp23 : new DoubleCheck(tmp23);

        // The parent's result collection plus one local result listener. The merged set feeds
        // AdStoreFactory.
        ProviderSetBuilder builder4 = ProviderSet.builder(1, 1);
        builder4.addCollectionProvider(module.resultListeners);
        builder4.addProvider(adResultProvider);

        this.adResultSetProvider = builder4.build();

        Provider2 tmp24 = AdStoreFactory.create(adResultSetProvider, settingsProvider);
        this.adStoreProvider = tmp24 instanceof DoubleCheck ? tmp24 : new DoubleCheck(tmp24);

        // Callback and callback holder are not wrapped. The first depends on the ad store, the
        // second on the loader.
        this.adCallbackProvider = CallbackFactory.create(adStoreProvider, AdThreads.EXECUTOR);

        this.adCallbackHolderProvider = CallbackHolderFactory.create(adLoaderProvider, AdThreads.EXECUTOR);

        Provider2 tmp25 = CallbackSetFactory.create(repositoryProvider, AdThreads.EXECUTOR, jsonProvider);
        this.adCallbackSetProvider = tmp25 instanceof DoubleCheck ? tmp25 : new DoubleCheck(tmp25);

        // Nine contributors in all: six single providers, counting two from the parent, and three
        // collections, the last being the repository-backed callback set.
        ProviderSetBuilder builder5 = ProviderSet.builder(6, 3);
        builder5.addProvider(module.handlerListener);
        builder5.addProvider(module.sharedHandlerListener);
        builder5.addCollectionProvider(module.handlerListeners);
        builder5.addCollectionProvider(module.sharedHandlerListeners);
        builder5.addProvider(adHandlerProvider);
        builder5.addProvider(adListenerProvider);
        builder5.addProvider(adCallbackProvider);
        builder5.addProvider(adCallbackHolderProvider);
        builder5.addCollectionProvider(adCallbackSetProvider);

        this.adCallbackSetRawProvider = builder5.build();

        // The merged handler set is reduced to the AdConfig returned by adConfig() and passed on
        // to the dispatcher.
        Provider2 tmp26 = AdConfigModule.configProvider(adCallbackSetRawProvider);
        this.adConfigProvider = tmp26 instanceof DoubleCheck ? tmp26 : new DoubleCheck(tmp26);

        // FetcherFactory also supplies the info provider, built from settings and the parent's
        // shared response cache.
        Provider2 tmp27 = FetcherFactory.infoProvider(settingsProvider, module.shared.responseCacheProvider);
        this.adInfoProvider = tmp27 instanceof DoubleCheck ? tmp27 : new DoubleCheck(tmp27);

        this.adPairProvider = PairFactory.create(adInfoProvider, AdThreads.EXECUTOR);

        ProviderSetBuilder builder6 = ProviderSet.builder(1, 1);
        builder6.addCollectionProvider(module.pairListeners);
        builder6.addProvider(adPairProvider);

        this.adPairSetProvider = builder6.build();

        Provider2 tmp28 = AdConfigModule.eventProvider(adPairSetProvider);
        this.adEventProvider = tmp28 instanceof DoubleCheck ? tmp28 : new DoubleCheck(tmp28);

        // A FetcherFactory instance built from the executor pair and 1 serves as the task listener
        // contributor.
        Provider2 tmp29 = new FetcherFactory(executorProvider, module.shared.executorProvider, 1);
        this.adTaskProvider = tmp29 instanceof DoubleCheck ? tmp29 : new DoubleCheck(tmp29);

        this.adTaskHolderProvider = new TaskHolderFactory(adStoreProvider, AdThreads.EXECUTOR, 0);

        ProviderSetBuilder builder7 = ProviderSet.builder(2, 1);
        builder7.addCollectionProvider(module.taskListeners);
        builder7.addProvider(adTaskProvider);
        builder7.addProvider(adTaskHolderProvider);

        this.adTaskSetProvider = builder7.build();

        // The cast relies on build() returning a ProviderSet at runtime; otherwise wiring stops
        // here with ClassCastException. The casts for the poller, sender, logger and holder rely
        // on the same thing.
        Provider2 tmp30 = new TrackerFactory((ProviderSet) adTaskSetProvider, 1);
        this.adTrackerProvider = tmp30 instanceof DoubleCheck ? tmp30 : new DoubleCheck(tmp30);

        // The dispatcher combines settings, the callback config and the tracker. It also feeds the
        // metric set and response handler set factories, so those two depend on both the task and
        // callback chains.
        Provider2 tmp31 = new DispatcherFactory(settingsProvider, adConfigProvider, adTrackerProvider, 0);
        this.dispatcherProvider = tmp31 instanceof DoubleCheck ? tmp31 : new DoubleCheck(tmp31);

        this.adMetricSetProvider = new MetricSetFactory(screenModule, dispatcherProvider, 0);

        Provider2 tmp32 = MetricFactory.create(listenerModule, keyProvider);
        this.adMetricProvider = tmp32 instanceof DoubleCheck ? tmp32 : new DoubleCheck(tmp32);

        this.adMetricRawProvider = MetricRawFactory.create(adLoaderProvider, AdThreads.EXECUTOR);

        // Ten contributors: four single listener providers and three collections from the parent,
        // plus the local metric, the raw metric and the dispatcher-backed collection.
        ProviderSetBuilder builder8 = ProviderSet.builder(6, 4);
        builder8.addProvider(module.metricListener);
        builder8.addProvider(module.sharedMetricListener);
        builder8.addProvider(module.globalMetricListener);
        builder8.addCollectionProvider(module.metricListeners);
        builder8.addCollectionProvider(module.sharedMetricListeners);
        builder8.addCollectionProvider(module.globalMetricListeners);
        builder8.addProvider(module.defaultMetricListener);
        builder8.addCollectionProvider(adMetricSetProvider);
        builder8.addProvider(adMetricProvider);
        builder8.addProvider(adMetricRawProvider);

        this.adMetricSetRawProvider = builder8.build();

        // Reduces the ten metric contributors to the AdStats used by adEventSet, adEventGroup and
        // screenAd.
        Provider2 tmp33 = SinkModule.statsProvider(adMetricSetRawProvider);
        this.adStatsProvider = tmp33 instanceof DoubleCheck ? tmp33 : new DoubleCheck(tmp33);

        // The timer depends only on the ad request. The entry contributor below is built from it
        // without a wrap.
        Provider2 tmpTimer = AdTimerFactory.create(adRequestProvider);
        this.adTimerProvider = tmpTimer instanceof DoubleCheck ? tmpTimer : new DoubleCheck(tmpTimer);

        this.adEntryProvider = new EntryFactory(listenerModule, adTimerProvider);

        Provider2 tmp34 = EntryRawFactory.create(executorProvider, module.shared.executorProvider);
        this.adEntryRawProvider = tmp34 instanceof DoubleCheck ? tmp34 : new DoubleCheck(tmp34);

        ProviderSetBuilder builder9 = ProviderSet.builder(2, 1);
        builder9.addCollectionProvider(module.entryListeners);
        builder9.addProvider(adEntryProvider);
        builder9.addProvider(adEntryRawProvider);

        this.adEntrySetProvider = builder9.build();

        Provider2 tmp35 = JsonModule.recorderProvider(adEntrySetProvider);
        this.adRecorderProvider = tmp35 instanceof DoubleCheck ? tmp35 : new DoubleCheck(tmp35);

        // A set with no single provider and one collection, so it holds only what the parent's
        // watch listeners supply.
        ProviderSetBuilder builder10 = ProviderSet.builder(0, 1);
        builder10.addCollectionProvider(module.watchListeners);

        this.adWatchSetProvider = builder10.build();

        // Wrapped directly rather than through the instanceof test, since the factory is
        // constructed right here.
        this.adPollerProvider = new DoubleCheck(new AdPollerFactory((ProviderSet) adWatchSetProvider));

        Provider2 tmp36 = ObserverFactory.create(adCreatorProvider, AdThreads.EXECUTOR, adTokenProvider);
        this.adObserverProvider = tmp36 instanceof DoubleCheck ? tmp36 : new DoubleCheck(tmp36);

        // One single provider and no collections, so the monitor sees exactly the observer
        // contributor.
        ProviderSetBuilder builder11 = ProviderSet.builder(1, 0);
        builder11.addProvider(adObserverProvider);

        this.adObserverSetProvider = builder11.build();

        Provider2 tmp37 = AdMonitorFactory.create(adObserverSetProvider);
        this.adMonitorProvider = tmp37 instanceof DoubleCheck ? tmp37 : new DoubleCheck(tmp37);

        Provider2 tmp38 = RenderFactory.create(executorProvider, module.shared.executorProvider);
        this.adRenderProvider = tmp38 instanceof DoubleCheck ? tmp38 : new DoubleCheck(tmp38);

        this.adRenderRawProvider = RenderRawFactory.create(adLoaderProvider, AdThreads.EXECUTOR);

        ProviderSetBuilder builder12 = ProviderSet.builder(2, 1);
        builder12.addCollectionProvider(module.renderListeners);
        builder12.addProvider(adRenderProvider);
        builder12.addProvider(adRenderRawProvider);

        this.adRenderSetProvider = builder12.build();

        // Left unwrapped, so AdSenderFactory receives the bare producer provider.
        this.adFactoryProvider = AdProducerFactory.create(adRenderSetProvider);

        Provider2 tmp40 = SinkListenerFactory.create(adCreatorProvider, AdThreads.EXECUTOR, adTokenProvider);
        this.adSinkProvider = tmp40 instanceof DoubleCheck ? tmp40 : new DoubleCheck(tmp40);

        ProviderSetBuilder builder13 = ProviderSet.builder(1, 0);
        builder13.addProvider(adSinkProvider);

        this.adSinkSetProvider = builder13.build();

        Provider2 tmp41 = AdSenderFactory.create(adFactoryProvider, (ProviderSet) adSinkSetProvider, AdThreads.EXECUTOR);
        this.adSenderProvider = tmp41 instanceof DoubleCheck ? tmp41 : new DoubleCheck(tmp41);

        // Built the same way as the metric set, from screenModule and the dispatcher.
        this.responseHandlerSetProvider = new ResponseHandlerSetFactory(screenModule, dispatcherProvider, 0);

        Provider2 tmp42 = ResponseHandlerFactory.create(repositoryProvider, AdThreads.EXECUTOR, jsonProvider);
        this.responseHandlerSetRawProvider = tmp42 instanceof DoubleCheck ? tmp42 : new DoubleCheck(tmp42);

        ProviderSetBuilder builder14 = ProviderSet.builder(0, 3);
        builder14.addCollectionProvider(module.responseHandlers);
        builder14.addCollectionProvider(responseHandlerSetProvider);
        builder14.addCollectionProvider(responseHandlerSetRawProvider);

        this.responseHandlerSetHolderProvider = builder14.build();

        Provider2 tmp43 = new AdLoggerFactory(module.appContextProvider, (ProviderSet) responseHandlerSetHolderProvider, settingsProvider);
        this.adLoggerProvider = tmp43 instanceof DoubleCheck ? tmp43 : new DoubleCheck(tmp43);

        // Uses the local settingsParser. AdSettingsFactory below takes adDataProvider, so data
        // must be built first.
        Provider2 tmp44 = AdDataFactory.create(settingsParser, this.module.appContextProvider, this.module.shared.deviceInfoProvider, this.settingsProvider, this.module.shared.dataSourceProvider);
        this.adDataProvider = tmp44 instanceof DoubleCheck ? tmp44 : new DoubleCheck(tmp44);

        Provider2 tmp45 = new AdSettingsFactory(sharedHelpers, this.module.appContextProvider, adDataProvider);
        this.adSettingsProvider = tmp45 instanceof DoubleCheck ? tmp45 : new DoubleCheck(tmp45);

        ProviderSetBuilder builder15 = ProviderSet.builder(0, 1);
        builder15.addCollectionProvider(module.holderListeners);

        this.adSetBProvider = builder15.build();

        Provider2 tmp46 = new AdHolderFactory((ProviderSet) adSetBProvider);
        this.adHolderProvider = tmp46 instanceof DoubleCheck ? tmp46 : new DoubleCheck(tmp46);

        // Built last because its seventeen dependencies come from nearly every earlier step and
        // from the parent.
        Provider2 tmp47 = AdCoordinatorFactory.create(adTypeProvider, adRequestProvider, module.adDelegateProvider, adRecorderProvider, module.adReporterProvider, module.shared.executorProvider, adLoggerProvider, repositoryProvider, adSettingsProvider, sessionProvider, adDataProvider, module.shared.schedulerProvider, adHolderProvider, module.shared.requestQueueProvider, module.shared.responseCacheProvider, module.shared.metricsSourceProvider, module.shared.timeProvider);
        this.adCoordinator = tmp47 instanceof DoubleCheck ? tmp47 : new DoubleCheck(tmp47);
    }

    @Override
    public Session session() {
        // Delegates to the wrapped provider, so repeated calls return the same Session.
        return sessionProvider.get();
    }

    @Override
    public AdRequest adRequest() {
        return adRequestProvider.get();
    }

    @Override
    public AdType adType() {
        return adTypeProvider.get();
    }

    @Override
    public AdConfig adConfig() {
        return adConfigProvider.get();
    }

    @Override
    public AdEvent adEvent() {
        return adEventProvider.get();
    }

    @Override
    public AdEventSet adEventSet() {
        // Creates a new container on every call. Its nine parts come from providers, so the
        // wrapped ones are the same objects adEventGroup and the other accessors return.
        return new AdEventSet(
                adTypeProvider.get(),
                adConfigProvider.get(),
                adRequestProvider.get(),
                adStatsProvider.get(),
                module.adReporterProvider.get(),
                adRecorderProvider.get(),
                adPollerProvider.get(),
                adMonitorProvider.get(),
                adSenderProvider.get());
    }

    @Override
    public AdEventGroup adEventGroup() {
        // Same nine arguments, in the same order as adEventSet, passed to a different container
        // type.
        return new AdEventGroup(
                adTypeProvider.get(),
                adConfigProvider.get(),
                adRequestProvider.get(),
                adStatsProvider.get(),
                module.adReporterProvider.get(),
                adRecorderProvider.get(),
                adPollerProvider.get(),
                adMonitorProvider.get(),
                adSenderProvider.get());
    }

    @Override
    public AdCoordinator adCoordinator() {
        return adCoordinator.get();
    }

    @Override
    public ScreenAd screenAd() {

        // A fresh ScreenSession is built on every call. SettingsModule.settings is called twice,
        // once for the session and once for the nested ScreenInfo.
        ScreenSession screenSession = new ScreenSession(
                AdStateModule.state(application),
                SettingsModule.settings(application),
                sessionProvider.get(),
                adStatsProvider.get(),
                module.options.requestOptions,
                new ScreenInfo(
                        SettingsModule.settings(application),
                        AdConfigModule.screenConfig(application),
                        module.screenStateProvider.get()
                ),
                executorProvider.get()
        );

        View view = screenModule.view;
        // view and request are checked and throw NullPointerException with this message. layout is
        // passed through unchecked, even when null.
        if (view == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        ScreenLayout layout = screenModule.layout;

        ScreenRequest request = screenModule.request;
        if (request == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        // These fields are read from screenModule at call time, so later changes to them show up
        // in the next ScreenAd.
        int deviceId = screenModule.deviceId;

        boolean primaryEnabled = screenModule.primaryEnabled;
        boolean secondaryEnabled = screenModule.secondaryEnabled;

        // Calls AdStateModule.state again rather than reusing the value passed to ScreenSession,
        // and takes the parent's metrics source and time.
        ScreenMetrics screenMetrics = new ScreenMetrics(
                module.shared.metricsSourceProvider.get(),
                AdStateModule.state(application),
                module.shared.timeProvider.get()
        );
        return new ScreenAd(screenSession, view, layout, request, deviceId, primaryEnabled, secondaryEnabled, screenMetrics);
    }

}
