/*
 * Wires the app-open ad graph. The constructor turns a parent AppComponentImpl, several modules
 * and a clock into a long chain of ib1 providers, each built from providers assigned before it,
 * and stores them in public fields. createAdLoader reads many of those providers with get(). It
 * also builds a second, directly constructed copy of the request handlers, and from all of this it
 * assembles the gu<pr_2> returned by ju.a. getConfig, getClock, getSettings and createBridge hand
 * single pieces of that state to callers. The constructor fills in the fields and the methods
 * shown here only read them.
 */
package app.di4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import app.common.GifEncoder;
import app.common.MiscUtils;
import app.common.h_2;
import app.loader.ServiceModule;
import app.loader.v0;
import app.util.AppUtils;
import app.util2.d1;
import app.util2.d_2;
import app.util2.f1_2;
import settings.SettingsParser;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A kr_2 whose overrides hand out values built from the provider graph below: the ad loader, the
 * hw value of reporterProvider, a qp0 from the clock, the co0 held by measurementModule, and a
 * bridge object. componentRefProvider lets providers in this graph receive the component itself.
 */
public final class AppOpenAdComponent extends kr_2 {
    /**
     * Parent graph. Many providers here take its provider fields as inputs, and createAdLoader
     * reads its appModule, keyHolderProvider, sentinelProvider and other providers directly.
     */
    public final AppComponentImpl parentComponent;
    /**
     * Passed to several factories and turned into a qp0 through yr_2.c wherever one is needed.
     * createAdLoader also reads clock.c and passes it to the bk0 handler.
     */
    public final xv clock;
    /**
     * Handed unchanged to ju.a as one of the ad loader's arguments.
     */
    public final op0 appConfig;
    /**
     * Wrapped by eb1.b for tokenProvider, and passed straight into nk0 when createAdLoader builds
     * its handler array.
     */
    public final ko0 keyProvider;
    /**
     * Wrapped by eb1.b into adapterProvider, and given directly to the qi0 handler in
     * createAdLoader.
     */
    public final rn0 settingsModule;
    /**
     * Source of many set providers below, such as signalSetRawProvider, textSetRawProvider and
     * hookHolderProvider. It is also an input to reporterProvider and sinkProvider, and
     * getSettings returns its m field.
     */
    public final my measurementModule;
    /**
     * The provider fields are set in the constructor in dependency order. A field passed to a
     * factory before its own assignment would still be null, so the factory would receive null
     * instead of a provider.
     */
    public ib1<Context> contextProvider;
    public ib1<sh_2> sessionProvider;
    public ib1<dq0> dispatcherProvider;    // based on sessionProvider
    public ib1<SetFactory<jw>> signalsProvider;       // based on dispatcherProvider
    public ib1<String> packageNameProvider;       // based on contextProvider
    public ib1<String> adUnitIdProvider;
    public ib1<cn1> requestProvider;    // based on packageNameProvider, adUnitIdProvider
    public ib1<ko0> tokenProvider;
    public ib1<r60> rendererProvider;  // based on requestProvider, tokenProvider
    public ib1<SetFactory<jw>> rendererSetProvider;  // based on rendererProvider
    public ib1<f70> httpProvider;      // based on sessionProvider
    public ib1<a70> httpClientProvider;    // based on httpProvider
    public ib1<cs0> jsonProvider;
    public ib1<ca0> jsonEncoderProvider;
    public ib1<SetFactory<jw>> responseSetProvider;
    public ib1<ConfigSource> executorProvider;
    public ib1<Set<SetFactory<jw>>> signalSetProvider;  // based on executorProvider
    public ib1<Set<SetFactory<jw>>> signalSetRawProvider;
    public ib1<w60> rendererMapProvider;
    public ib1<w60> rendererSignalProvider;
    /**
     * Holds two entries, keyed by tr0.SIGNALS and tr0.RENDERER. Its only consumer in this class is
     * timeoutProvider.
     */
    public ib1<Map<tr0, w60>> signalMapProvider;
    public ib1<u60> timeoutProvider;  // based on requestProvider
    public ib1<Set<SetFactory<vr0>>> timeoutSetProvider;   // based on timeoutProvider
    /**
     * Raw ib1 built from a one-element list holding cr.l_2.o. It is fed to zu.b together with
     * httpProvider.
     */
    public ib1 timeoutListProvider;
    public ib1<h70> eventProvider;
    public ib1 eventListProvider;
    public ib1<fa0> bundleProvider;
    public ib1<SetFactory<vr0>> bundleSetProvider;  // based on bundleProvider
    public ib1<Set<SetFactory<vr0>>> bundleSetRawProvider;   // based on executorProvider
    public ib1<la0> loaderProvider;
    public ib1<ma0> loaderListProvider;     // based on loaderProvider
    public ib1<SetFactory<vr0>> loaderSetProvider;
    public ib1<Set<SetFactory<vr0>>> loaderRawSetProvider;
    public ib1 rawEventProvider;
    public ib1<sr0> schedulerProvider;
    public ib1<Context> appContextProvider;
    public ib1<ApplicationInfo> applicationInfoProvider;
    public ib1<PackageInfo> packageInfoProvider;
    public ib1<lx0<String>> stringListProvider;
    public ib1<v0> versionProvider;
    public ib1<qp0> executorHolderProvider;
    public ib1<jh_2> userAgentProvider;
    public ib1<Entity> adSessionProvider;
    public ib1<String> adIdProvider;
    public ib1<ii0> signalsBuilderProvider;
    public ib1<uh0> tokenBuilderProvider;
    public ib1<qh0> cookieBuilderProvider;
    public ib1<Set<String>> headerSetProvider;
    public ib1<vj0> infoProvider;
    public ib1<bi0> cacheProvider;
    public ib1<aj0> storageProvider;
    public ib1 preferenceProvider;
    public ib1<Bundle> bundleHolderProvider;
    public ib1<bk0> clientProvider;
    public ib1<xi0> deviceProvider;
    public ib1<xj0> appInfoPairProvider;
    public ib1<nk0> tokenStoreProvider;
    public ib1<ci0> consentProvider;     // based on clockProvider
    public ib1<li0> networkProvider;
    public ib1<lx0<String>> listenerProvider;
    public ib1<sh0> eventSourceProvider;     // based on listenerProvider
    public ib1<mk0> webViewProvider;     // based on clockProvider
    public ib1<cl0> cookieStoreProvider;
    public ib1<kj0> dataProvider;
    public ib1<ci0> dataBuilderProvider;
    public ib1<dj0> timestampProvider;
    public ib1<nj0> pathProvider;
    public ib1<fi0> fileProvider;
    public ib1<zf0> fileListProvider;
    public ib1<ek0> resultProvider;
    public ib1<rk0> locationProvider;
    public ib1<rn0> adapterProvider;
    public ib1<qi0> formatProvider;
    public ib1<dk0> encoderProvider;
    public ib1<ui0> outputProvider;
    /**
     * Holds 28 providers added in a fixed order. createAdLoader rebuilds the same 28 entries as
     * six objects plus a 22-element array.
     */
    public ib1<Set<vk0<? extends wk0<Bundle>>>> handlerSetProvider;
    public ib1<yk0<Bundle>> handlerProvider;  // based on handlerSetProvider
    public ib1<uv> requestDispatchProvider;  // based on schedulerProvider, clockProvider, handlerProvider
    public ib1<ha0> contextHolderProvider;    // based on contextProvider
    public ib1<ia0> processorProvider;       // based on contextHolderProvider
    public ib1<oa0> processorHolderProvider;   // based on requestDispatchProvider, processorProvider
    public ib1<ka0> dispatchProvider;          // based on processorHolderProvider
    public ib1<SetFactory<jw>> dispatchListProvider; // based on dispatchProvider
    public ib1<Set<SetFactory<jw>>> dispatchSetProvider; // based on signalsProvider, rendererSetProvider, responseSetProvider, signalSetProvider, signalSetRawProvider
    public ib1<hw> reporterProvider;
    public ib1<bq_2> receiverProvider;
    public ib1<ce0> senderProvider;
    public ib1<lb0> pollerProvider;
    public ib1<ae0> sinkProvider;
    public ib1<WallClock> timerProvider;
    public ib1<ls0> sourceProvider;
    /**
     * Wraps this component through eb1 so that presenterProvider can receive it.
     */
    public ib1<kr_2> componentRefProvider;
    public ib1<x0_2> listenerRefProvider;
    public ib1<mx> ratingProvider;
    public ib1<o50> adProvider;
    public ib1<sb0> presenterProvider;
    /**
     * Single entry under the key "FirstPartyRendererAppOpen", pointing at presenterProvider.
     */
    public ib1<Map<String, eb0<pr_2>>> mapProvider;   // based on presenterProvider
    public ib1<ot<pr_2>> mapListProvider;     // based on mapProvider
    public ib1<SetFactory<ResponseSink>> pairProvider;  // based on rendererProvider
    public ib1<Set<SetFactory<ResponseSink>>> pairSetProvider;   // based on pairProvider
    public ib1<fy> pairHolderProvider; // based on pairSetProvider
    public ib1<n90> appStateProvider;
    public ib1<v80> stateProvider;
    public ib1<c80> stateFactoryProvider;
    public ib1<p80> stateHolderProvider;
    public ib1<SetFactory<sx>> contextListProvider;
    public ib1<jv> dataHolderProvider;
    public ib1<SetFactory<sx>> extraProvider;   // based on dataHolderProvider
    public ib1<SetFactory<sx>> extraListProvider;       // based on httpClientProvider, jsonEncoderProvider
    public ib1 handleProvider;
    public ib1<SetFactory<sx>> handleListProvider;
    public ib1<Set<SetFactory<Cache>>> textSetProvider;
    public ib1<Set<SetFactory<Cache>>> textSetRawProvider;
    public ib1<SetFactory<fw>> textProvider;
    public ib1<Set<SetFactory<fw>>> textHolderProvider;
    public ib1<Set<SetFactory<fw>>> textSetHolderProvider;
    public ib1<SetFactory<ap1>> viewProvider;
    public ib1<SetFactory<ap1>> viewListProvider;
    public ib1<Set<SetFactory<ap1>>> viewSetProvider;
    public ib1<Set<SetFactory<ap1>>> viewSetRawProvider;
    public ib1<SetFactory<rw>> signalListProvider;
    public ib1<SetFactory<rw>> signalListHolderProvider;
    public ib1<Set<SetFactory<rw>>> signalSetHolderProvider;
    public ib1<Set<SetFactory<rw>>> signalSetRawHolderProvider;
    public ib1<Set<SetFactory<nx>>> linkSetProvider;
    public ib1<Set<SetFactory<nz>>> keySetProvider;
    public ib1<SetFactory<ex>> eventHandlerProvider;
    public ib1<SetFactory<ex>> eventHandlerListProvider;
    public ib1<SetFactory<ex>> eventHandlerHolderProvider;
    public ib1<Set<SetFactory<ex>>> eventSetProvider;
    public ib1<Set<SetFactory<ex>>> eventSetHolderProvider;
    public ib1<Set<SetFactory<ex>>> eventSetRawProvider;
    public ib1<SetFactory<ex>> eventHolderProvider;
    public ib1<Set<SetFactory<hx>>> hookSetProvider;
    public ib1<Set<SetFactory<ki.a_2>>> hookProvider;
    public ib1<Set<SetFactory<ki.a_2>>> hookHolderProvider;
    public ib1<Set<SetFactory<ki.a_2>>> hookSetBuilderProvider;
    public ib1<ey> hookBuilderProvider;
    public ib1<Set<SetFactory<oi.p_2>>> observerSetProvider;
    public ib1<Set<SetFactory<ji.q_2.a_2>>> observerProvider;
    public ib1<Set<SetFactory<ow>>> observerHolderProvider;
    public ib1<Set<SetFactory<vi.a_2>>> callbackSetProvider;
    public ib1<Set<SetFactory<vi.a_2>>> callbackSetRawProvider;
    public ib1<dx> callbackProvider;
    public ib1<Set<SetFactory<ResponseHandler>>> callbackSetHolderProvider;
    public ib1<Set<SetFactory<by>>> tagSetProvider;

    /**
     * Builds every provider up front and calls get() on none of them itself, so statement order is
     * dependency order. ad is used only by the extraProvider factory. helper is used only by the
     * text, view, signal-list and event-handler providers. setModule is always paired with
     * executorProvider.
     */
    public AppOpenAdComponent(AppComponentImpl component, d1 helper, AppUtils appUtils,
                              d0_2 ad, SetModule setModule, my measurementModule,
                              xv clock, GifEncoder gifEncoder, op0 appConfig,
                              ko0 keyProvider, rn0 settingsModule, MiscUtils miscUtils) {
        // Plain inputs are stored before any provider is built because later statements read these
        // fields, for example eb1.b(this.keyProvider) and eb1.b(settingsModule).
        this.parentComponent = component;
        this.clock = clock;
        this.appConfig = appConfig;
        this.keyProvider = keyProvider;
        this.settingsModule = settingsModule;
        this.measurementModule = measurementModule;

        // contextProvider, sessionProvider and, later, versionProvider all combine gifEncoder with
        // a parent provider. sessionProvider and versionProvider both use the parent
        // keyHolderProvider.
        this.contextProvider = e60.b(gifEncoder, component.contextProvider);
        this.sessionProvider = new yu(gifEncoder, component.keyHolderProvider);
        // dispatcherFactory combines the two providers just built, so those assignments must stay
        // above it. The instanceof test keeps a factory that already is a cb1 as it is rather than
        // nesting a second cb1 around it. The same test guards every wrapped provider below.
        ib1 dispatcherFactory = wu.a(this.contextProvider, this.sessionProvider);
        Object marker = cb1.c;
        // cached providers are wrapped once so that each yields a single instance
        this.dispatcherProvider = !(dispatcherFactory instanceof cb1) ? new cb1<>(dispatcherFactory) : dispatcherFactory;
        // signalsProvider becomes the first b entry of dispatchSetProvider. It depends on
        // dispatcherProvider, which must be wrapped first.
        this.signalsProvider = new uu(appUtils, this.dispatcherProvider);
        this.packageNameProvider = w00.b(this.contextProvider);
        // un0.n is a static value, but unless it already is a cb1 a new cb1 is created on each
        // constructor call, so every AppOpenAdComponent gets its own adUnitIdProvider wrapper.
        ib1 adUnitIdFactory = un0.n;
        this.adUnitIdProvider = !(adUnitIdFactory instanceof cb1) ? new cb1<>(adUnitIdFactory) : adUnitIdFactory;
        // requestProvider mixes parent providers (contextProvider, clockProvider) with local ones.
        // It later feeds rendererProvider, timeoutProvider and adProvider, so it must be assigned
        // before all three.
        ib1 requestFactory = l60.a(component.contextProvider,
                this.packageNameProvider, component.clockProvider, s01.a, this.adUnitIdProvider);
        this.requestProvider = !(requestFactory instanceof cb1) ? new cb1<>(requestFactory) : requestFactory;
        this.tokenProvider = eb1.b(this.keyProvider);
        ib1 rendererFactory = lx.a(this.requestProvider, this.tokenProvider);
        this.rendererProvider = !(rendererFactory instanceof cb1) ? new cb1<>(rendererFactory) : rendererFactory;
        // Mp4AtomSniffer.EXTRACTOR_FACTORY is passed as a shared argument to many factories from
        // here on; it is the same static field each time.
        ib1 rendererSetFactory = m60.a(this.rendererProvider,
                Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.rendererSetProvider = !(rendererSetFactory instanceof cb1) ? new cb1<>(rendererSetFactory) : rendererSetFactory;
        // httpProvider is built with new e60 rather than a static factory, then wrapped like the
        // others. httpClientProvider layers on top of it with the same parent loadRequestProvider.
        ib1 httpFactory = new e60(component.loadRequestProvider, this.sessionProvider);
        this.httpProvider = !(httpFactory instanceof cb1) ? new cb1<>(httpFactory) : httpFactory;
        ib1 httpClientFactory = su.a(this.httpProvider, component.loadRequestProvider);
        this.httpClientProvider = !(httpClientFactory instanceof cb1) ? new cb1<>(httpClientFactory) : httpClientFactory;
        // jsonProvider depends only on adUnitIdProvider. jsonEncoderProvider adds the parent
        // taskExecutorProvider and the local sessionProvider, and is later shared by
        // responseSetProvider, extraListProvider and eventHandlerHolderProvider.
        ib1 jsonFactory = ks_2.a(this.adUnitIdProvider);
        this.jsonProvider = !(jsonFactory instanceof cb1) ? new cb1<>(jsonFactory) : jsonFactory;
        ib1 jsonEncoderFactory = hv.b(this.jsonProvider, component.taskExecutorProvider,
                this.sessionProvider);
        this.jsonEncoderProvider = !(jsonEncoderFactory instanceof cb1) ? new cb1<>(jsonEncoderFactory) : jsonEncoderFactory;
        ib1 responseSetFactory = d70.b(this.httpClientProvider,
                Mp4AtomSniffer.EXTRACTOR_FACTORY, this.jsonEncoderProvider);
        this.responseSetProvider = !(responseSetFactory instanceof cb1) ? new cb1<>(responseSetFactory) : responseSetFactory;
        // executorProvider is an input to every setModule-based provider below, such as
        // signalSetProvider, bundleSetRawProvider, textSetProvider and hookProvider, so it must
        // exist before them.
        ib1 executorFactory = r70.a(component.trackerProvider, component.subcomponentProvider);
        this.executorProvider = !(executorFactory instanceof cb1) ? new cb1<>(executorFactory) : executorFactory;
        this.signalSetProvider = new gv(setModule, executorProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        // Comes from measurementModule alone. Together with signalSetProvider it is added as a
        // whole set to dispatchSetProvider.
        this.signalSetRawProvider = ao_2.a(measurementModule);
        ib1 rendererMapFactory = tk_2.m;
        this.rendererMapProvider = !(rendererMapFactory instanceof cb1) ? new cb1<>(rendererMapFactory) : rendererMapFactory;
        ib1 rendererSignalFactory = d_2.c;
        this.rendererSignalProvider = !(rendererSignalFactory instanceof cb1) ? new cb1<>(rendererSignalFactory) : rendererSignalFactory;
        // db1.a(2) matches the two entries put next. Each provider is checked with
        // Objects.requireNonNull and the message "provider", so a field still null at this point
        // throws NullPointerException instead of leaving a null value in the map.
        fb1 mapBuilder = db1.a(2);
        tr0 signalsKey = tr0.SIGNALS;
        ib1<w60> rendererMapRef = this.rendererMapProvider;
        Objects.requireNonNull(rendererMapRef, "provider");
        mapBuilder.a.put(signalsKey, rendererMapRef);
        tr0 rendererKey = tr0.RENDERER;
        ib1<w60> rendererProviderRef = this.rendererSignalProvider;
        Objects.requireNonNull(rendererProviderRef, "provider");
        mapBuilder.a.put(rendererKey, rendererProviderRef);
        // The filled builder becomes the ib1 of the tr0-keyed map that timeoutProvider receives.
        this.signalMapProvider = mapBuilder.a();

        // timeoutProvider itself is not wrapped, while the timeoutSetProvider built from it is.
        this.timeoutProvider = pu.a(this.requestProvider, signalMapProvider);
        ib1 timeoutSetFactory = p60.a(Mp4AtomSniffer.EXTRACTOR_FACTORY, timeoutProvider);
        this.timeoutSetProvider = !(timeoutSetFactory instanceof cb1) ? new cb1<>(timeoutSetFactory) : timeoutSetFactory;
        // In this constructor, the first gb1.a argument always equals the number of b calls (or
        // direct adds to l) that follow. The second equals the number of c calls. b takes a
        // provider of one SetFactory and c a provider of a whole Set. Here one element, cr.l_2.o,
        // is appended to the list field l through a raw List cast, and d() yields
        // timeoutListProvider.
        hg.u0_2 listBuilder = gb1.a(1, 0);
        e70 timeoutSource = cr.l_2.o;
        ((List) listBuilder.l).add(timeoutSource);
        this.timeoutListProvider = listBuilder.d();
        // eventProvider joins httpProvider, the one-element timeoutListProvider and the parent
        // mainLooperProvider.
        ib1 eventFactory = zu.b(this.httpProvider, timeoutListProvider, component.mainLooperProvider);
        this.eventProvider = !(eventFactory instanceof cb1) ? new cb1<>(eventFactory) : eventFactory;
        // The same one-element pattern, this time with d1.m. The resulting eventListProvider and
        // jsonProvider feed ns_2 for bundleProvider.
        hg.u0_2 eventListBuilder = gb1.a(1, 0);
        dr0 contractMember = d1.m;
        ((List) eventListBuilder.l).add(contractMember);
        this.eventListProvider = eventListBuilder.d();
        ib1 bundleFactory = new ns_2(eventListProvider, jsonProvider);
        this.bundleProvider = !(bundleFactory instanceof cb1) ? new cb1<>(bundleFactory) : bundleFactory;
        ib1 bundleSetFactory = f30.a(eventProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY, bundleProvider);
        this.bundleSetProvider = !(bundleSetFactory instanceof cb1) ? new cb1<>(bundleSetFactory) : bundleSetFactory;
        this.bundleSetRawProvider = os_2.a(setModule, executorProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        // loaderProvider is read by loaderListProvider, processorHolderProvider and
        // stateHolderProvider, so all three receive the same wrapped field object.
        ib1 loaderFactory = f1_2.n;
        this.loaderProvider = !(loaderFactory instanceof cb1) ? new cb1<>(loaderFactory) : loaderFactory;
        this.loaderListProvider = py.a(loaderProvider);
        ib1 loaderSetFactory = r70.b(loaderListProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.loaderSetProvider = !(loaderSetFactory instanceof cb1) ? new cb1<>(loaderSetFactory) : loaderSetFactory;
        // gb1.a(2, 2) takes two b entries, the single SetFactory providers bundleSetProvider and
        // loaderSetProvider. It takes two c entries, the Set providers timeoutSetProvider and
        // bundleSetRawProvider.
        hg.u0_2 loaderSetBuilder = gb1.a(2, 2);
        loaderSetBuilder.c(timeoutSetProvider);
        loaderSetBuilder.b(bundleSetProvider);
        loaderSetBuilder.c(bundleSetRawProvider);
        loaderSetBuilder.b(loaderSetProvider);
        this.loaderRawSetProvider = loaderSetBuilder.d();
        // rawEventProvider wraps the combined loader set, and schedulerProvider is built on it
        // with the parent scheduledExecutorProvider. schedulerProvider then feeds
        // stringListProvider and requestDispatchProvider, and createAdLoader reads it three times.
        this.rawEventProvider = new wr0(loaderRawSetProvider);
        ib1 schedulerFactory = new xr0(Mp4AtomSniffer.EXTRACTOR_FACTORY,
                component.scheduledExecutorProvider, rawEventProvider);
        this.schedulerProvider = !(schedulerFactory instanceof cb1) ? new cb1<>(schedulerFactory) : schedulerFactory;
        // appContextProvider comes from clock and contextProvider and is the root of
        // applicationInfoProvider and packageInfoProvider. createAdLoader mostly uses
        // getAppContext instead, which reads parentComponent.appModule.
        ib1 appContextFactory = ru.a(clock, this.contextProvider);
        this.appContextProvider = !(appContextFactory instanceof cb1) ? new cb1<>(appContextFactory) : appContextFactory;
        this.applicationInfoProvider = dy.a(this.appContextProvider);
        ib1 packageInfoFactory = av.a(
                this.appContextProvider, applicationInfoProvider);
        this.packageInfoProvider = !(packageInfoFactory instanceof cb1) ? new cb1<>(packageInfoFactory) : packageInfoFactory;
        // stringListProvider needs schedulerProvider, so it can only be built after the loader and
        // scheduler chain.
        ib1 stringListFactory = yu.a(schedulerProvider, appContextProvider);
        this.stringListProvider = !(stringListFactory instanceof cb1) ? new cb1<>(stringListFactory) : stringListFactory;
        this.versionProvider = new i80(gifEncoder, component.keyHolderProvider);
        // executorHolderProvider is yr_2.b over the same clock that getClock passes to yr_2.c.
        // Many providers built next take it as an input.
        this.executorHolderProvider = yr_2.b(clock);
        // userAgentProvider, adSessionProvider and adIdProvider form a chain in which each is
        // built from the one before. mainLooperProvider feeds the first two.
        ib1 userAgentFactory = ou.a(
                component.mainLooperProvider, sessionProvider, executorHolderProvider);
        this.userAgentProvider = !(userAgentFactory instanceof cb1) ? new cb1<>(userAgentFactory) : userAgentFactory;
        ib1 adSessionFactory = qu.b(component.mainLooperProvider, userAgentProvider);
        this.adSessionProvider = !(adSessionFactory instanceof cb1) ? new cb1<>(adSessionFactory) : adSessionFactory;
        this.adIdProvider = new tu(clock, adSessionProvider);
        // The request handler providers start here. handlerListBuilder later adds them in the same
        // order they are built, with the parent eventProvider and monitorProvider slotted in among
        // them.
        this.signalsBuilderProvider = ki0.a(adIdProvider, component.appNameProvider,
                adSessionProvider, dispatcherProvider, executorHolderProvider);
        this.tokenBuilderProvider = new xh0(component.eventProvider,
                executorHolderProvider, contextProvider, component.keyHolderProvider);
        this.cookieBuilderProvider = g00.a(executorHolderProvider);
        // headerSetProvider holds the single element ke1.l. The same ke1.l value (headerSet) is
        // also passed on its own to resultProvider and outputProvider.
        hg.u0_2 headerBuilder = gb1.a(1, 0);
        eo_2 headerSet = ke1.l;
        ((List) headerBuilder.l).add(headerSet);
        this.headerSetProvider = headerBuilder.d();
        this.infoProvider = d70.a(
                component.dispatcherProvider, contextProvider, headerSetProvider);
        this.cacheProvider = wq_2.b(
                adIdProvider, component.dispatcherProvider, component.timeoutProvider);
        this.storageProvider = a40.a(appContextProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.preferenceProvider = qz.a(headerSetProvider);
        // bundleHolderProvider is read only by clientProvider.
        this.bundleHolderProvider = xp_2.b(clock);
        this.clientProvider = av.b(Mp4AtomSniffer.EXTRACTOR_FACTORY, bundleHolderProvider);
        this.deviceProvider = dv.a(contextProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.appInfoPairProvider = i80.d(applicationInfoProvider, packageInfoProvider);
        this.tokenStoreProvider = SwitchingProvider2.ofType4(tokenProvider);
        this.consentProvider = ar_2.a(
                Mp4AtomSniffer.EXTRACTOR_FACTORY, executorHolderProvider, component.clockProvider);
        this.networkProvider = pu.b(Mp4AtomSniffer.EXTRACTOR_FACTORY, contextProvider);
        // listenerProvider is wrapped before eventSourceProvider reads it, and createAdLoader
        // reads its value for the sh0 handler.
        ib1 listenerFactory = f30.b(
                component.serviceProvider, contextProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.listenerProvider = !(listenerFactory instanceof cb1) ? new cb1<>(listenerFactory) : listenerFactory;
        this.eventSourceProvider = i80.c(listenerProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.webViewProvider = new ok0(Mp4AtomSniffer.EXTRACTOR_FACTORY, contextProvider, component.clockProvider);
        this.cookieStoreProvider = bs_2.a(
                Mp4AtomSniffer.EXTRACTOR_FACTORY, contextProvider);
        this.dataProvider = rp_2.a(Mp4AtomSniffer.EXTRACTOR_FACTORY);
        // Has the same ci0 type as consentProvider but is built from the parent signalProvider and
        // contextProvider. Both go into the handler list.
        this.dataBuilderProvider = ar_2.b(parentComponent.signalProvider,
                Mp4AtomSniffer.EXTRACTOR_FACTORY, contextProvider);
        this.timestampProvider = yq_2.b(Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.pathProvider = c90.b(Mp4AtomSniffer.EXTRACTOR_FACTORY, parentComponent.sentinelProvider);
        this.fileProvider = lx.b(Mp4AtomSniffer.EXTRACTOR_FACTORY, parentComponent.keyHolderProvider);
        // fileListProvider is wrapped. It feeds resultProvider here, and createAdLoader reads its
        // value for the ek0 handler.
        ib1 fileListFactory = yq_2.a(parentComponent.timeoutProvider);
        this.fileListProvider = !(fileListFactory instanceof cb1) ? new cb1<>(fileListFactory) : fileListFactory;
        this.resultProvider = kk0.a(Mp4AtomSniffer.EXTRACTOR_FACTORY,
                parentComponent.scheduledExecutorProvider, headerSet, parentComponent.cookieProvider,
                appContextProvider, executorHolderProvider, fileListProvider);
        this.locationProvider = new uk0(Mp4AtomSniffer.EXTRACTOR_FACTORY, contextProvider);
        // adapterProvider wraps settingsModule through eb1.b, the same call used for keyProvider.
        // formatProvider is built from it.
        this.adapterProvider = eb1.b(settingsModule);
        this.formatProvider = t10.a(adapterProvider);
        this.encoderProvider = mw.b(adUnitIdProvider);
        this.outputProvider = i00.a(Mp4AtomSniffer.EXTRACTOR_FACTORY,
                parentComponent.slotProvider, executorHolderProvider, headerSet);
        // gb1.a(28, 0) is followed by exactly 28 b calls: 26 local providers plus the parent
        // eventProvider and monitorProvider. createAdLoader reproduces this order with fv0.J and
        // its handler array.
        hg.u0_2 handlerListBuilder = gb1.a(28, 0);
        handlerListBuilder.b(signalsBuilderProvider);
        handlerListBuilder.b(tokenBuilderProvider);
        handlerListBuilder.b(cookieBuilderProvider);
        handlerListBuilder.b(infoProvider);
        handlerListBuilder.b(cacheProvider);
        handlerListBuilder.b(storageProvider);
        handlerListBuilder.b(preferenceProvider);
        handlerListBuilder.b(clientProvider);
        handlerListBuilder.b(deviceProvider);
        handlerListBuilder.b(appInfoPairProvider);
        handlerListBuilder.b(tokenStoreProvider);
        handlerListBuilder.b(consentProvider);
        handlerListBuilder.b(networkProvider);
        handlerListBuilder.b(eventSourceProvider);
        handlerListBuilder.b(webViewProvider);
        handlerListBuilder.b(component.eventProvider);
        handlerListBuilder.b(cookieStoreProvider);
        handlerListBuilder.b(component.monitorProvider);
        handlerListBuilder.b(dataProvider);
        handlerListBuilder.b(dataBuilderProvider);
        handlerListBuilder.b(timestampProvider);
        handlerListBuilder.b(pathProvider);
        handlerListBuilder.b(fileProvider);
        handlerListBuilder.b(resultProvider);
        handlerListBuilder.b(locationProvider);
        handlerListBuilder.b(formatProvider);
        handlerListBuilder.b(encoderProvider);
        handlerListBuilder.b(outputProvider);
        this.handlerSetProvider = handlerListBuilder.d();
        // handlerProvider wraps the whole 28-entry set and is the last argument to
        // requestDispatchProvider.
        this.handlerProvider = qu.a(Mp4AtomSniffer.EXTRACTOR_FACTORY, handlerSetProvider);
        // Gathers the scheduler, clock, application and package info, the package name,
        // stringListProvider, versionProvider, adUnitIdProvider and the handlers. ux.m sits
        // between packageNameProvider and packageInfoProvider.
        this.requestDispatchProvider = wv.a(schedulerProvider, component.clockProvider,
                applicationInfoProvider, packageNameProvider, ux.m,
                packageInfoProvider, stringListProvider, versionProvider,
                adUnitIdProvider, handlerProvider);
        // contextHolderProvider, processorProvider and processorHolderProvider chain into
        // dispatchProvider. processorProvider also takes the parent lifecycleProvider.
        this.contextHolderProvider = dr_2.a(contextProvider);
        this.processorProvider = bo_2.a(contextHolderProvider, parentComponent.lifecycleProvider);
        this.processorHolderProvider = v60.a(contextProvider,
                requestDispatchProvider, loaderProvider, processorProvider);
        // dispatchProvider feeds both dispatchListProvider, which goes into dispatchSetProvider,
        // and eventHolderProvider further down.
        ib1 dispatchFactory = SwitchingProvider2.ofProcessor(processorHolderProvider);
        this.dispatchProvider = !(dispatchFactory instanceof cb1) ? new cb1<>(dispatchFactory) : dispatchFactory;
        ib1 dispatchListFactory = wn_2.a(dispatchProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.dispatchListProvider = !(dispatchListFactory instanceof cb1) ? new cb1<>(dispatchListFactory) : dispatchListFactory;
        // gb1.a(4, 2) takes four b calls for single SetFactory<jw> providers and two c calls for
        // the Set providers from setModule and measurementModule.
        hg.u0_2 dispatchSetBuilder = gb1.a(4, 2);
        dispatchSetBuilder.b(signalsProvider);
        dispatchSetBuilder.b(rendererSetProvider);
        dispatchSetBuilder.b(responseSetProvider);
        dispatchSetBuilder.c(signalSetProvider);
        dispatchSetBuilder.c(signalSetRawProvider);
        dispatchSetBuilder.b(dispatchListProvider);
        this.dispatchSetProvider = dispatchSetBuilder.d();
        // reporterProvider is built from measurementModule and the six-part dispatchSetProvider.
        // getConfig returns its value, and createAdLoader passes that value to fe0.a.
        ib1 reporterFactory = ns_2.a(measurementModule, dispatchSetProvider);
        this.reporterProvider = !(reporterFactory instanceof cb1) ? new cb1<>(reporterFactory) : reporterFactory;
        // receiverProvider derives from versionProvider. createAdLoader uses its value under the
        // key "contentUrlOptedOutSetting".
        ib1 receiverFactory = CheckFactory.a(versionProvider);
        this.receiverProvider = !(receiverFactory instanceof cb1) ? new cb1<>(receiverFactory) : receiverFactory;
        // senderProvider uses only parent providers and feeds sinkProvider together with
        // pollerProvider.
        this.senderProvider = new be0(parentComponent.reporterProvider,
                parentComponent.adIdProvider, parentComponent.cookieStoreProvider,
                parentComponent.taskExecutorProvider);
        ib1 pollerFactory = androidx.appcompat.widget.n_2.a;
        this.pollerProvider = !(pollerFactory instanceof cb1) ? new cb1<>(pollerFactory) : pollerFactory;
        // sinkProvider is wrapped and then passed into sourceProvider. createAdLoader also reads
        // both directly for fe0.a.
        ib1 sinkFactory = new wy(
                measurementModule, parentComponent.mainLooperProvider, senderProvider, pollerProvider);
        this.sinkProvider = !(sinkFactory instanceof cb1) ? new cb1<>(sinkFactory) : sinkFactory;
        this.timerProvider = ht.b(clock);
        ib1 sourceFactory = ks0.a(sinkProvider, parentComponent.clockProvider,
                adIdProvider, parentComponent.appNameProvider, appContextProvider,
                timerProvider, parentComponent.mainLooperProvider, parentComponent.serviceProvider);
        this.sourceProvider = !(sourceFactory instanceof cb1) ? new cb1<>(sourceFactory) : sourceFactory;
        // componentRefProvider wraps this object while the constructor is still running.
        // presenterProvider is built from it below.
        this.componentRefProvider = new eb1<>(this);
        // listenerRefProvider and ratingProvider are inputs only to adProvider, which also takes
        // SettingsParser.fetchPolicy and requestProvider.
        ib1 listenerRefFactory = jr.e_2.q;
        this.listenerRefProvider = !(listenerRefFactory instanceof cb1) ? new cb1<>(listenerRefFactory) : listenerRefFactory;
        this.ratingProvider = SwitchingProvider2.ofType1(parentComponent.cacheServiceProvider);
        ib1 adFactory = a60.a(SettingsParser.fetchPolicy, appContextProvider,
                parentComponent.serviceProvider, listenerRefProvider, parentComponent.clockProvider,
                parentComponent.callbackProvider, requestProvider, ratingProvider);
        this.adProvider = !(adFactory instanceof cb1) ? new cb1<>(adFactory) : adFactory;
        this.presenterProvider = new vs_2(componentRefProvider, appContextProvider,
                parentComponent.executorProvider, adProvider, 2);
        // db1.a(1) matches the one entry. mapListProvider, built from this map, is what
        // createAdLoader passes to fe0.a.
        fb1 mapBuilder2 = db1.a(1);
        ib1<sb0> presenterIn = presenterProvider;
        Objects.requireNonNull(presenterIn, "provider");
        mapBuilder2.a.put("FirstPartyRendererAppOpen", presenterIn);
        this.mapProvider = mapBuilder2.a();
        ib1 mapListFactory = st.b(mapProvider);
        this.mapListProvider = !(mapListFactory instanceof cb1) ? new cb1<>(mapListFactory) : mapListFactory;
        // pairProvider feeds the one-element pairSetProvider, which feeds pairHolderProvider.
        // createAdLoader passes pairHolderProvider's value to ju.a.
        ib1 pairFactory = du.a(rendererProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.pairProvider = !(pairFactory instanceof cb1) ? new cb1<>(pairFactory) : pairFactory;
        hg.u0_2 pairBuilder = gb1.a(1, 0);
        pairBuilder.b(pairProvider);
        this.pairSetProvider = pairBuilder.d();
        ib1 pairHolderFactory = bu.b(pairSetProvider);
        this.pairHolderProvider = !(pairHolderFactory instanceof cb1) ? new cb1<>(pairHolderFactory) : pairHolderFactory;
        // appStateProvider is built from parent providers plus h_2.p. createAdLoader reaches it
        // through cb1.a for the h90 holder, and through stateFactoryProvider and
        // stateHolderProvider for the Network map.
        this.appStateProvider = x90.a(parentComponent.contextProvider, parentComponent.executorProvider, h_2.p,
                parentComponent.storeProvider, parentComponent.pixelProvider, parentComponent.hashMapProvider);
        this.stateProvider = mw.a(appContextProvider);
        // d0_2.m is a static field. The ad constructor argument of type d0_2 is a separate value,
        // used only for extraProvider.
        gr0 moduleMember = d0_2.m;
        ib1<v80> stateRef = stateProvider;
        ib1<n90> appStateRef = appStateProvider;
        this.stateFactoryProvider = new f80(moduleMember, Mp4AtomSniffer.EXTRACTOR_FACTORY, stateRef, appStateRef);
        this.stateHolderProvider = s80.a(executorHolderProvider, stateFactoryProvider,
                Mp4AtomSniffer.EXTRACTOR_FACTORY, parentComponent.scheduledExecutorProvider, loaderProvider);
        // createAdLoader reads contextListProvider, extraProvider, extraListProvider and
        // handleListProvider from this group and adds their values to its seven-element handler
        // list.
        ib1 contextListFactory = n60.a(rendererProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.contextListProvider = !(contextListFactory instanceof cb1) ? new cb1<>(contextListFactory) : contextListFactory;
        ib1 dataHolderFactory = kv.b(contextProvider,
                executorHolderProvider, component.clockProvider,
                versionProvider, component.sessionProvider);
        this.dataHolderProvider = !(dataHolderFactory instanceof cb1) ? new cb1<>(dataHolderFactory) : dataHolderFactory;
        ib1 extraFactory = yn_2.a(ad, dataHolderProvider);
        this.extraProvider = !(extraFactory instanceof cb1) ? new cb1<>(extraFactory) : extraFactory;
        ib1 extraListFactory = ft.a(httpClientProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY, jsonEncoderProvider);
        this.extraListProvider = !(extraListFactory instanceof cb1) ? new cb1<>(extraListFactory) : extraListFactory;
        // handleProvider is a raw ib1 built from contextProvider and the parent signalProvider;
        // only handleListProvider consumes it.
        this.handleProvider = c90.a(contextProvider, component.signalProvider);
        ib1 handleListFactory = i80.b(handleProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.handleListProvider = !(handleListFactory instanceof cb1) ? new cb1<>(handleListFactory) : handleListFactory;
        this.textSetProvider = new EventStoreFactory(setModule, executorProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.textSetRawProvider = tn_2.a(measurementModule);
        // helper and adSessionProvider yield textProvider, viewProvider, signalListProvider and
        // eventHandlerProvider, each through a different factory. Only eventHandlerProvider is
        // wrapped.
        this.textProvider = SwitchingProvider.forSingleton(helper, adSessionProvider);
        this.textHolderProvider = new ModuleProvider(setModule, executorProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.textSetHolderProvider = sp_2.a(measurementModule);
        this.viewProvider = new lx(helper, adSessionProvider);
        ib1 viewListFactory = qq_2.c(rendererProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.viewListProvider = !(viewListFactory instanceof cb1) ? new cb1<>(viewListFactory) : viewListFactory;
        this.viewSetProvider = new xq_2(setModule, executorProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.viewSetRawProvider = hr0.a(measurementModule);
        this.signalListProvider = SetProvider.create(helper, adSessionProvider);
        ib1 signalListHolderFactory = ev.b(rendererProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.signalListHolderProvider = !(signalListHolderFactory instanceof cb1) ? new cb1<>(signalListHolderFactory) : signalListHolderFactory;
        this.signalSetHolderProvider = new ar_2(setModule, executorProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.signalSetRawHolderProvider = co_2.b(measurementModule);
        this.linkSetProvider = zs_2.a(measurementModule);
        this.keySetProvider = yr_2.a(measurementModule);
        ib1 eventHandlerFactory = new mu(helper, adSessionProvider);
        this.eventHandlerProvider = !(eventHandlerFactory instanceof cb1) ? new cb1<>(eventHandlerFactory) : eventHandlerFactory;
        ib1 eventHandlerListFactory = a40.b(rendererProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.eventHandlerListProvider = !(eventHandlerListFactory instanceof cb1) ? new cb1<>(eventHandlerListFactory) : eventHandlerListFactory;
        ib1 eventHandlerHolderFactory = new c70(
                httpClientProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY, jsonEncoderProvider);
        this.eventHandlerHolderProvider = !(eventHandlerHolderFactory instanceof cb1) ? new cb1<>(eventHandlerHolderFactory) : eventHandlerHolderFactory;
        this.eventSetProvider = ms_2.a(setModule, executorProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.eventSetHolderProvider = py.b(measurementModule);
        this.eventSetRawProvider = qs.a(measurementModule);
        // eventHolderProvider is the second consumer of dispatchProvider.
        ib1 eventHolderFactory = p60.b(dispatchProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.eventHolderProvider = !(eventHolderFactory instanceof cb1) ? new cb1<>(eventHolderFactory) : eventHolderFactory;
        this.hookSetProvider = new at_2(measurementModule, 1);
        this.hookProvider = new q70(setModule, executorProvider, Mp4AtomSniffer.EXTRACTOR_FACTORY);
        this.hookHolderProvider = qy.b(measurementModule);
        // gb1.a(0, 2) takes no single entries and two Set providers. hookBuilderProvider is built
        // from the merged result.
        hg.u0_2 hookSetBuilder = gb1.a(0, 2);
        hookSetBuilder.c(this.hookProvider);
        hookSetBuilder.c(this.hookHolderProvider);
        this.hookSetBuilderProvider = hookSetBuilder.d();
        ib1 hookBuilderFactory = mw.d(hookSetBuilderProvider);
        this.hookBuilderProvider = !(hookBuilderFactory instanceof cb1) ? new cb1<>(hookBuilderFactory) : hookBuilderFactory;
        this.observerSetProvider = np_2.a(measurementModule);
        this.observerProvider = new vy(measurementModule);
        this.observerHolderProvider = zn_2.a(measurementModule);
        this.callbackSetProvider = oy.a(measurementModule);
        // gb1.a(0, 1) holds callbackSetProvider alone. The merged set then feeds callbackProvider
        // through fx.a.
        hg.u0_2 observerSetBuilder = gb1.a(0, 1);
        observerSetBuilder.c(callbackSetProvider);
        this.callbackSetRawProvider = observerSetBuilder.d();
        ib1 callbackFactory = fx.a(this.callbackSetRawProvider);
        this.callbackProvider = !(callbackFactory instanceof cb1) ? new cb1<>(callbackFactory) : callbackFactory;
        this.callbackSetHolderProvider = sy.a(measurementModule);
        this.tagSetProvider = dr_2.c(measurementModule);
    }

    /**
     * Builds a new ad loader on each call. Provider values come from get(), but many collaborators
     * are constructed directly here instead of through handlerProvider or requestDispatchProvider,
     * including the full request handler list and the uv dispatcher. The result is ju.a applied to
     * twelve arguments.
     */
    @Override
    public gu<pr_2> createAdLoader() {
        // The r80 session state combines the app context, Settings2 from appModule, a qp0 from the
        // clock and an o60.a() value.
        Context appContext = getAppContext();
        Settings2 settings = co_2.a(parentComponent.appModule);
        qp0 qpMem = yr_2.c(clock);
        kx0 ticker = o60.a();
        var sessionState = new r80(appContext, settings, qpMem, ticker);
        // qpMem2 and scheduler are the second and third ju.a arguments.
        qp0 qpMem2 = yr_2.c(clock);
        sr0 scheduler = schedulerProvider.get();
        Context context = appContextProvider.get();
        eq_2 setCookieHandler = new eq_2(context);
        dp0 sentinel = parentComponent.sentinelProvider.get();
        RenderInBrowserHandler renderInBrowser = new RenderInBrowserHandler(sentinel);
        yp_2 contentUrlOptedOutSetting = receiverProvider.get();
        v0 versionInfo = i80.a(parentComponent.keyHolderProvider.get());
        // gv0.a takes alternating keys and values, five pairs in all: setCookie,
        // setRenderInBrowser, contentUrlOptedOutSetting, contentVerticalOptedOutSetting and
        // setAppMeasurementConsentConfig.
        gv0 optOutMap = gv0.a("setCookie", setCookieHandler,
                "setRenderInBrowser", renderInBrowser, "contentUrlOptedOutSetting",
                contentUrlOptedOutSetting,
                "contentVerticalOptedOutSetting", new dq_2(versionInfo), "setAppMeasurementConsentConfig",
                new cq_2());
        // The opt-out map reaches ju.a only through this zp_2 wrapper.
        var optOutWrapper = new zp_2(optOutMap, 0);
        // fe0.a bundles nine values: scheduler, sink, reporter, source, the parent media provider,
        // the presenter map list, an o60.a() value, the parent scheduled executor and the poller.
        de0 dependencies = fe0.a(schedulerProvider.get(), sinkProvider.get(),
                reporterProvider.get(), sourceProvider.get(), parentComponent.mediaProvider.get(),
                mapListProvider.get(), o60.a(),
                parentComponent.scheduledExecutorProvider.get(), pollerProvider.get());
        fy pairHolder = pairHolderProvider.get();
        var appConfig = this.appConfig;
        kx0 ticker2 = o60.a();
        // b90 wraps yw.a(parentComponent.appModule), the same call getAppContext makes. h90
        // combines it with a ticker and cb1.a(appStateProvider).
        var deviceIds = new b90(yw.a(parentComponent.appModule));
        var holder = new h90(ticker2, deviceIds, cb1.a(appStateProvider));
        // The inputs for uv follow, gathered in the order its constructor takes them.
        sr0 scheduler1 = schedulerProvider.get();
        Settings2 settings1 = co_2.a(parentComponent.appModule);
        ApplicationInfo appInfo = dy.b(appContextProvider.get());
        // A null package name throws NullPointerException with the message shown, so it never
        // reaches uv.
        String packageName = getAppContext().getPackageName();
        Objects.requireNonNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
        // FeatureFlags.b() fills the position where requestDispatchProvider received ux.m.
        List<String> featureFlags = FeatureFlags.b();
        PackageInfo packageInfo = packageInfoProvider.get();
        // infoRef is cb1.a over stringListProvider. It takes the position where
        // requestDispatchProvider received the provider itself.
        xa1 infoRef = cb1.a(stringListProvider);
        i80.a(parentComponent.keyHolderProvider.get());
        String adUnitId = adUnitIdProvider.get();
        kx0 ticker4 = o60.a();
        // The six leading request handlers, ii0, uh0, qh0, vj0, bi0 and aj0, have the types of
        // signalsBuilderProvider through storageProvider. Here each is a new object built from
        // provider values.
        var userAgent = tu.a(adSessionProvider.get());
        var appName = parentComponent.appNameProvider.get();
        Entity entity = adSessionProvider.get();
        var dispatcher = dispatcherProvider.get();
        var qpMem5 = yr_2.c(clock);
        var signalsBuilder = new ii0(userAgent, appName, entity, dispatcher, qpMem5);
        var eventSource = parentComponent.eventProvider.get();
        var qpMem6 = yr_2.c(clock);
        var context2 = getAppContext();
        var keyHolder = parentComponent.keyHolderProvider.get();
        var tokenBuilder = new uh0(eventSource, qpMem6, context2, keyHolder);
        var qpMem7 = yr_2.c(clock);
        var map = new qh0(qpMem7);
        var listener2 = parentComponent.dispatcherProvider.get();
        var context3 = getAppContext();
        int n = fv0.n;
        // The format name "app_open_ad" is wrapped in a uv0 for vj0, and again for zh0. The same
        // literal is passed as a plain string to ek0 and ui0.
        uv0 adFormatKey = new uv0<>("app_open_ad");
        var settingsIn = new vj0(listener2, context3, adFormatKey);
        var dispatchUserAgent = tu.a(adSessionProvider.get());
        var timeoutTimer = parentComponent.dispatcherProvider.get();
        var timeout = parentComponent.timeoutProvider.get();
        var cacheIn = new bi0(dispatchUserAgent, timeoutTimer, timeout);
        var connectivity = appContextProvider.get();
        // In these direct constructions, an o60.a() value sits in the argument position where the
        // constructor passed Mp4AtomSniffer.EXTRACTOR_FACTORY. Examples are aj0 versus a40.a, cl0
        // versus bs_2.a and kj0 versus rp_2.a.
        var registryIn = o60.a();
        var storageIn = new aj0(connectivity, registryIn);
        // clock.c is handed to bk0 together with an o60.a() value.
        var bundle = clock.c;
        // 22 entries here plus the six objects above give 28, the same count as
        // handlerListBuilder. Index 0 holds zh0. Indexes 1 to 21 line up by type with
        // clientProvider through outputProvider in that list, with the parent eventProvider at 9
        // and monitorProvider at 11.
        var handlers = new vk0[22];
        uv0 adFormatKey2 = new uv0<>("app_open_ad");
        var messagesIn = new zh0(adFormatKey2);
        handlers[0] = messagesIn;
        var callbackIn = o60.a();
        var clientIn = new bk0(callbackIn, bundle);
        handlers[1] = clientIn;
        var idIn = getAppContext();
        var appInfoIn = o60.a();
        var deviceInfoIn = new xi0(idIn, appInfoIn);
        handlers[2] = deviceInfoIn;
        var appInfoIn2 = dy.b(appContextProvider.get());
        var packageInfoIn = packageInfoProvider.get();
        var appInfoPairIn = new xj0(appInfoIn2, packageInfoIn);
        handlers[3] = appInfoPairIn;
        // nk0 takes keyProvider directly, while tokenStoreProvider is built from tokenProvider.
        var keyIn = this.keyProvider;
        var keyHolderIn = new nk0(keyIn);
        handlers[4] = keyHolderIn;
        var clockIn = o60.a();
        var clockHolderIn = yr_2.c(clock);
        var settingsIn2 = co_2.a(parentComponent.appModule);
        // Two ci0 objects are built. This one comes from a ticker, a qp0 and Settings2; the one at
        // index 13 comes from the parent signalProvider, a ticker and the app context.
        var consentIn = new ci0(clockIn, clockHolderIn, settingsIn2);
        handlers[5] = consentIn;
        var clockIn2 = o60.a();
        var contextIn = getAppContext();
        var networkIn = new li0(clockIn2, contextIn);
        handlers[6] = networkIn;
        var listenerIn = listenerProvider.get();
        var clockIn3 = o60.a();
        var catsIn = new sh0(listenerIn, clockIn3);
        handlers[7] = catsIn;
        var clockIn4 = o60.a();
        var contextIn2 = getAppContext();
        var settingsIn3 = co_2.a(parentComponent.appModule);
        var carrierIn = new mk0(clockIn4, contextIn2, settingsIn3);
        handlers[8] = carrierIn;
        // Parent provider values are placed unchanged at indexes 9 and 11.
        var reporterIn = parentComponent.eventProvider.get();
        handlers[9] = reporterIn;
        var clockIn5 = o60.a();
        var contextIn3 = getAppContext();
        var cookieStoreIn = new cl0(clockIn5, contextIn3);
        handlers[10] = cookieStoreIn;
        var monitorIn = parentComponent.monitorProvider.get();
        handlers[11] = monitorIn;
        var dataIn = o60.a();
        var dataIn2 = new kj0(dataIn);
        handlers[12] = dataIn2;
        var signalIn = parentComponent.signalProvider.get();
        var eventsIn = o60.a();
        var mediaIn = getAppContext();
        var cookieIn = new ci0(signalIn, eventsIn, mediaIn);
        handlers[13] = cookieIn;
        var clockIn6 = o60.a();
        var timestampIn = new dj0(clockIn6);
        handlers[14] = timestampIn;
        var taskIn = o60.a();
        var sentinelIn = parentComponent.sentinelProvider.get();
        var pathIn = new nj0(taskIn, sentinelIn);
        handlers[15] = pathIn;
        var clockIn7 = o60.a();
        var keyHolderIn2 = parentComponent.keyHolderProvider.get();
        var fileIn = new fi0(clockIn7, keyHolderIn2);
        handlers[16] = fileIn;
        var taskIn2 = o60.a();
        var schedulerIn = parentComponent.scheduledExecutorProvider.get();
        var cookieStoreIn2 = parentComponent.cookieProvider.get();
        var closerIn = appContextProvider.get();
        var taskRunnerIn = yr_2.c(clock);
        var fileListIn = fileListProvider.get();
        // ek0 gets the fileListProvider value and the literal format name. The string sits where
        // resultProvider received headerSet.
        var fileOutputIn = new ek0(taskIn2, schedulerIn, "app_open_ad",
                cookieStoreIn2, closerIn, taskRunnerIn, fileListIn);
        handlers[17] = fileOutputIn;
        var taskIn3 = o60.a();
        var mediaIn2 = getAppContext();
        var mediaOutputIn = new rk0(taskIn3, mediaIn2);
        handlers[18] = mediaOutputIn;
        var settingsIn4 = this.settingsModule;
        var mediaInfoIn = new qi0(settingsIn4);
        handlers[19] = mediaInfoIn;
        var keyIn2 = adUnitIdProvider.get();
        var openHelperIn = new dk0(keyIn2);
        handlers[20] = openHelperIn;
        var configIn = o60.a();
        var contextHolderIn = parentComponent.slotProvider.get();
        var taskRunnerIn2 = yr_2.c(clock);
        // ui0 mirrors outputProvider's inputs, with the literal format name in headerSet's
        // position.
        var slotSelectorIn = new ui0(configIn, contextHolderIn,
                taskRunnerIn2, "app_open_ad");
        handlers[21] = slotSelectorIn;
        // fv0.J takes the six leading handlers and then the array, giving the 28-entry list that
        // yk0 wraps with ticker4.
        var builders = fv0.J(signalsBuilder, tokenBuilder, map,
                settingsIn, cacheIn, storageIn, handlers);
        yk0<Bundle> handlerRef = new yk0<>(ticker4, builders);
        // uv is built directly, and requestDispatchProvider is not read in this method.
        var requestDispatch = new uv(scheduler1, settings1,
                appInfo, packageName, featureFlags,
                packageInfo, infoRef, adUnitId, handlerRef);
        kx0 ticker6 = o60.a();
        // gv0.b makes a one-entry map from "Network" to stateHolderProvider itself, not to its
        // value.
        gv0 networkMap = gv0.b("Network", stateHolderProvider);
        kx0 ticker7 = o60.a();
        // fv0.N(7) matches the seven additions: U adds single values and Z adds the sets from
        // p70.a and ry.a. i0 then finishes the list that qx wraps.
        final var builder = fv0.N(7);
        builder.U(lu.a(adSessionProvider.get()));
        builder.U(contextListProvider.get());
        builder.U(extraProvider.get());
        builder.U(extraListProvider.get());
        builder.Z(p70.a(executorProvider.get(), o60.a()));
        builder.Z(ry.a(measurementModule));
        builder.U(handleListProvider.get());
        fv0 handlerSet = builder.i0();
        qx qxHolder = new qx(handlerSet);
        // f90 combines the Network map, a ticker and the qx wrapper around the seven handlers.
        var dispatch = new f90(networkMap, ticker7, qxHolder);
        // pollerProvider.get() is read again here as the final argument, after being passed once
        // already through fe0.a.
        return ju.a(sessionState, qpMem2, scheduler,
                optOutWrapper, dependencies, pairHolder,
                appConfig, holder, requestDispatch, ticker6,
                dispatch, pollerProvider.get());
    }

    /**
     * Returns the reporterProvider value, the same hw that createAdLoader passes into fe0.a.
     */
    @Override
    public hw getConfig() {
        return reporterProvider.get();
    }

    /**
     * Calls yr_2.c with the stored clock, the same call createAdLoader uses for each of its qp0
     * values.
     */
    @Override
    public qp0 getClock() {
        return yr_2.c(clock);
    }

    /**
     * Reads the m field of measurementModule on each call.
     */
    @Override
    public co0 getSettings() {
        return measurementModule.m;
    }

    /**
     * Hands this component, the service module and the options to AppComponentImpl2, with null as
     * its fourth argument.
     */
    @Override
    public er_2 createBridge(ServiceModule serviceModule, gr_2 options) {
        return new AppComponentImpl2(this, serviceModule, options, null);
    }

    /**
     * Resolves the Context from parentComponent.appModule through yw.a on every call. This path
     * differs from appContextProvider, which is built from clock and contextProvider.
     */
    public Context getAppContext() {
        return yw.a(parentComponent.appModule);
    }
}
