/*
 * Builds the dependency graph for the pack service from a ServiceModule. Each field is a provider,
 * and the constructor wires all of them in one pass, so later providers receive earlier ones as
 * inputs. Providers are wrapped in CachingProvider before they are stored or passed on. packStore
 * and listenerHub start as empty DelegateProviders because other providers must hold them before
 * their own targets can be built. Their targets are installed later in the same pass, which closes
 * the dependency cycles.
 */
package ads.bridge;

import android.content.Context;

import java.util.concurrent.Executor;

import common.CachingProvider;
import common.DelegateProvider;
import common.DependencyProvider;
import executors.ExecutorFactoryModule;
import logging.PackLogger;
import modules.ExecutorModule;
import modules.LoggerModule;
import modules.ViewUtils;
import monitor.NetworkMonitorProvider;
import network.NetworkMonitor;
import runtime.MainThreadModule;
import services.CompositeProvider;
import shared.DualSourceProvider;

public final class ServiceGraph {
    public final ServiceModule module;
    /**
     * Root of the graph, built from the module; almost every other provider depends on it directly
     * or through others.
     */
    public DependencyProvider<Context> context;
    public DependencyProvider<PackConfig> configProvider;
    public DependencyProvider<PackStorage> storageProvider;
    public DependencyProvider<ExecutorFactory> executorFactory;
    public DependencyProvider<ModuleManager> moduleManager;
    public DependencyProvider<String> packName;
    /**
     * Handed to taskFactory, downloadFactory and others while still empty; its target is set near
     * the end of initialize.
     */
    public DependencyProvider<PackStore> packStore;
    public DependencyProvider<Executor> executor;
    public DependencyProvider<TaskFactory> taskFactory;
    /**
     * Handed to requestFactory, nameTaskFactory and packsTaskFactory before its target is
     * installed.
     */
    public DependencyProvider<ListenerHub> listenerHub;
    public DependencyProvider<RequestFactory> requestFactory;
    public DependencyProvider<SessionFactory> sessionFactory;
    public DependencyProvider<TokenFactory> tokenFactory;
    public DependencyProvider<PackLogger> logger;
    public DependencyProvider<DownloadFactory> downloadFactory;
    public DependencyProvider<StatusFactory> statusFactory;
    public DependencyProvider<SyncFactory> syncFactory;
    public DependencyProvider<PackPolicy> policy;
    public DependencyProvider<Executor> mainExecutor;
    public DependencyProvider<NameTaskFactory> nameTaskFactory;
    public DependencyProvider<NetworkMonitor> networkMonitor;
    public DependencyProvider<PacksTaskFactory> packsTaskFactory;
    public DependencyProvider<ClientFactory> clientFactory;

    /**
     * The graph is fully wired when the constructor returns, because initialize runs inside it.
     */
    public ServiceGraph(ServiceModule module) {
        this.module = module;
        initialize();
    }

    // Every provider is wrapped in a CachingProvider unless it already is one.
    private void initialize() {
        this.context = new ContextProvider(this.module);
        // The cast null selects which SingleSourceProvider constructor runs; the same pattern with
        // other array types picks overloads of the other provider classes below.
        DependencyProvider configSource = new SingleSourceProvider(this.context, (char[]) null);
        Object uninitialized = CachingProvider.UNINITIALIZED;
        // The instanceof check keeps a provider that is already a CachingProvider from being
        // wrapped a second time.
        if (!(configSource instanceof CachingProvider)) {
            configSource = new CachingProvider<>(configSource);
        }
        this.configProvider = configSource;
        DependencyProvider storageSource = new DualSourceProvider(this.context, configSource, (short[]) null);
        this.storageProvider = !(storageSource instanceof CachingProvider) ? new CachingProvider<>(storageSource) : storageSource;
        // Static providers from other modules are wrapped in the same way as those built here.
        DependencyProvider executorFactorySource = ExecutorFactoryModule.EXECUTOR_FACTORY;
        if (!(executorFactorySource instanceof CachingProvider)) {
            executorFactorySource = new CachingProvider<>(executorFactorySource);
        }
        this.executorFactory = executorFactorySource;
        DependencyProvider managerSource = new DualSourceProvider(this.context, executorFactorySource, (char[]) null);
        this.moduleManager = !(managerSource instanceof CachingProvider) ? new CachingProvider<>(managerSource) : managerSource;
        DependencyProvider packNameSource = new PackageNameProvider(this.context);
        this.packName = !(packNameSource instanceof CachingProvider) ? new CachingProvider<>(packNameSource) : packNameSource;
        // Left empty for now: its target needs nameTaskFactory, which needs listenerHub, whose
        // target needs taskFactory, which needs packStore, so a placeholder breaks the cycle.
        this.packStore = new DelegateProvider<>();
        DependencyProvider executorSource = ExecutorModule.BACKGROUND_EXECUTOR;
        if (!(executorSource instanceof CachingProvider)) {
            executorSource = new CachingProvider<>(executorSource);
        }
        this.executor = executorSource;
        // TaskProvider is used twice: this one takes the background executor, while requestFactory
        // below takes listenerHub and a null last argument.
        DependencyProvider taskSource = new TaskProvider(this.storageProvider, this.packStore, this.executorFactory, executorSource);
        this.taskFactory = !(taskSource instanceof CachingProvider) ? new CachingProvider<>(taskSource) : taskSource;
        // Also a placeholder: requestFactory needs it at once, while its target needs syncFactory,
        // which itself needs requestFactory.
        this.listenerHub = new DelegateProvider<>();
        DependencyProvider requestSource = new TaskProvider(this.storageProvider, this.packStore, this.listenerHub, this.executorFactory, null);
        this.requestFactory = !(requestSource instanceof CachingProvider) ? new CachingProvider<>(requestSource) : requestSource;
        DependencyProvider sessionSource = new SingleSourceProvider(this.storageProvider, (short[]) null);
        this.sessionFactory = !(sessionSource instanceof CachingProvider) ? new CachingProvider<>(sessionSource) : sessionSource;
        DependencyProvider tokenSource = new SingleSourceProvider(this.storageProvider);
        this.tokenFactory = !(tokenSource instanceof CachingProvider) ? new CachingProvider<>(tokenSource) : tokenSource;
        DependencyProvider loggerSource = LoggerModule.LOGGER;
        if (!(loggerSource instanceof CachingProvider)) {
            loggerSource = new CachingProvider<>(loggerSource);
        }
        this.logger = loggerSource;
        DependencyProvider downloadSource = new ComponentProvider(this.storageProvider, this.packStore,
                this.taskFactory, this.executor, this.executorFactory, loggerSource);
        this.downloadFactory = !(downloadSource instanceof CachingProvider) ? new CachingProvider<>(downloadSource) : downloadSource;
        DependencyProvider statusSource = new DualSourceProvider(this.storageProvider, this.packStore, (int[]) null);
        this.statusFactory = !(statusSource instanceof CachingProvider) ? new CachingProvider<>(statusSource) : statusSource;
        DependencyProvider packStoreSource = new SingleSourceProvider(this.packStore, (byte[]) null);
        // This wrapped provider is not stored in a field; it is only an input to the composite
        // below.
        DependencyProvider cachedPackStoreSource = !(packStoreSource instanceof CachingProvider) ? new CachingProvider<>(packStoreSource) : packStoreSource;
        DependencyProvider compositeSource = new CompositeProvider(this.taskFactory, this.storageProvider, cachedPackStoreSource);
        DependencyProvider cachedCompositeSource = compositeSource instanceof CachingProvider ? compositeSource : new CachingProvider<>(compositeSource);
        // Takes eight inputs, so every one of them must already be built, including the composite
        // just above.
        DependencyProvider syncSource = new ControllerProvider(this.taskFactory,
                this.packStore,
                this.requestFactory,
                this.sessionFactory,
                this.tokenFactory,
                this.downloadFactory,
                this.statusFactory,
                cachedCompositeSource);
        this.syncFactory = !(syncSource instanceof CachingProvider) ? new CachingProvider<>(syncSource) : syncSource;
        DependencyProvider policySource = ViewUtils.POLICY;
        this.policy = !(policySource instanceof CachingProvider) ? new CachingProvider<>(policySource) : policySource;
        DependencyProvider mainExecutorSource = MainThreadModule.MAIN_EXECUTOR;
        if (!(mainExecutorSource instanceof CachingProvider)) {
            mainExecutorSource = new CachingProvider<>(mainExecutorSource);
        }
        this.mainExecutor = mainExecutorSource;
        // This becomes the listenerHub target; it needs syncFactory and mainExecutor, so it is
        // built after both.
        DependencyProvider listenerSource = new ControllerProvider(this.context, this.taskFactory,
                this.syncFactory, this.packStore, this.executorFactory,
                this.policy, this.executor, mainExecutorSource, null);
        if (!(listenerSource instanceof CachingProvider)) {
            listenerSource = new CachingProvider<>(listenerSource);
        }
        DelegateProvider listenerHubDelegate = (DelegateProvider) this.listenerHub;
        // A delegate's target may be set only once; a non-null listener makes this throw
        // IllegalStateException.
        if (listenerHubDelegate.listener != null) {
            throw new IllegalStateException();
        }
        listenerHubDelegate.listener = listenerSource;
        DependencyProvider nameTaskSource = new ComponentProvider(this.packName, this.listenerHub,
                this.executorFactory, this.context, this.configProvider, this.executor, null);
        if (!(nameTaskSource instanceof CachingProvider)) {
            nameTaskSource = new CachingProvider<>(nameTaskSource);
        }
        this.nameTaskFactory = nameTaskSource;
        // This becomes the packStore target; it needs nameTaskFactory, which needs listenerHub, so
        // it can only be built once listenerHub is wired.
        DependencyProvider packStoreTarget = new CompositeProvider(this.context, this.moduleManager,
                nameTaskSource, null);
        if (!(packStoreTarget instanceof CachingProvider)) {
            packStoreTarget = new CachingProvider<>(packStoreTarget);
        }
        DelegateProvider packStoreDelegate = (DelegateProvider) this.packStore;
        // Same one-time rule as for listenerHub.
        if (packStoreDelegate.listener != null) {
            throw new IllegalStateException();
        }
        packStoreDelegate.listener = packStoreTarget;
        DependencyProvider monitorSource = new NetworkMonitorProvider(this.context);
        if (!(monitorSource instanceof CachingProvider)) {
            monitorSource = new CachingProvider<>(monitorSource);
        }
        this.networkMonitor = monitorSource;
        // Takes nine providers, including networkMonitor, built just above.
        DependencyProvider packsTaskSource = new PacksTaskProvider(this.storageProvider, this.packStore,
                this.listenerHub, monitorSource, this.taskFactory,
                this.executorFactory, this.policy, this.executor, this.logger);
        if (!(packsTaskSource instanceof CachingProvider)) {
            packsTaskSource = new CachingProvider<>(packsTaskSource);
        }
        this.packsTaskFactory = packsTaskSource;
        new DualSourceProvider(packsTaskSource, this.context);
        DependencyProvider clientSource = new DualSourceProvider(this.context, this.storageProvider, (byte[]) null);
        this.clientFactory = !(clientSource instanceof CachingProvider) ? new CachingProvider<>(clientSource) : clientSource;
    }
}
