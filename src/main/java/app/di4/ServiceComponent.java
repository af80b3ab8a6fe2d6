/*
 * Wires the providers of a per-service object graph. The context, ad size and ad unit id become
 * fixed-instance providers, and null for any of them is rejected. The cache, storage, pipeline and
 * session providers are wrapped in CachingProvider unless they already are one. Construction order
 * matters: the pipeline needs cache and storage, and the session needs the pipeline, cache and
 * storage.
 */
package app.di4;

import android.content.Context;

import app.common.MiscUtils;
import support.MathUtils;

import java.util.Objects;

public final class ServiceComponent {
    public Provider2<Context> contextProvider;
    public Provider2<AdSizeParcel> adSizeProvider;
    public Provider2<String> adUnitIdProvider;
    public Provider2<AdCache> cacheProvider;
    public Provider2<AdStorage> storageProvider;
    public Provider2<AdPipeline> pipelineProvider;
    public Provider2<AdSession> sessionProvider;



    public ServiceComponent(AppComponentImpl appComponent, Context context, String string, AdSizeParcel adSize, MiscUtils miscUtils) {
        Objects.requireNonNull((Object)context, (String)"instance cannot be null");
        InstanceProvider instanceFactory = new InstanceProvider((Object)context);
        this.contextProvider = (Provider2)instanceFactory;
        Objects.requireNonNull((Object)adSize, (String)"instance cannot be null");
        InstanceProvider instanceFactory2 = new InstanceProvider((Object)adSize);
        this.adSizeProvider = (Provider2)instanceFactory2;
        Objects.requireNonNull((Object)string, (String)"instance cannot be null");
        InstanceProvider instanceFactory3 = new InstanceProvider((Object)string);
        this.adUnitIdProvider = (Provider2)instanceFactory3;
        // The cache comes from the app's task-executor provider with switch id 2.
        Provider2 provider = new SwitchingFactory(appComponent.taskExecutorProvider, 2);
        // The check avoids wrapping a provider that is already caching a second time.
        if (!(provider instanceof CachingProvider)) {
            CachingProvider doubleCheck = new CachingProvider(provider);
            this.cacheProvider = (Provider2)doubleCheck;
        } else {
            this.cacheProvider = provider;
        }

        CheckFactory checkFactory = new CheckFactory(appComponent.prefsProvider, 1);
        Provider2 provider22 = (Provider2)checkFactory instanceof CachingProvider ? (Provider2)checkFactory : (Provider2)new CachingProvider((Provider2)checkFactory);
        this.storageProvider = provider22;
        Provider2 provider3 = appComponent.executorProvider;
        Provider2 provider4 = appComponent.subcomponentProvider;
        Provider2 provider5 = this.cacheProvider;
        RuntimeConfig runtimeConfig = MathUtils.runtimeConfig;
        Provider2 provider6 = new AdPipelineFactory(this.contextProvider, provider3, provider4, provider5, provider22, runtimeConfig);
        Provider2 provider7 = provider6 instanceof CachingProvider ? provider6 : (Provider2)new CachingProvider(provider6);
        this.pipelineProvider = provider7;
        // The session receives the same cache and storage provider objects that the pipeline
        // received.
        Provider2 provider8 = new AdSessionFactory(this.contextProvider, this.adSizeProvider, this.adUnitIdProvider, this.pipelineProvider, this.cacheProvider, provider22);
        Provider2 provider9 = provider8 instanceof CachingProvider ? provider8 : (Provider2)new CachingProvider(provider8);
        this.sessionProvider = (Provider2)provider9;
    }
}
