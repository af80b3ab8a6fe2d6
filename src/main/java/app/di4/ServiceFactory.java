/*
 * Holds eight providers and, on each get, pulls one value from each and builds a new AdService
 * from them. Nothing is cached here, so whether callers share one AdService depends on how this
 * factory is wrapped.
 */
package app.di4;

import android.content.Context;

public final class ServiceFactory implements InstanceFactory {
    public final Provider2<HttpClient> httpClientProvider;
    public final Provider2<KeySource> keyProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<LogSink> logProvider;
    public final Provider2<Settings2> configProvider;
    public final Provider2<Codec<CodecKey, CodecValue>> codecProvider;
    public final Provider2<TimerService> timerProvider;
    public final Provider2<Launcher> launcherProvider;

  /**
   * The parameter order differs from the field declaration order; get passes the values to
   * AdService in this parameter order: context, config, HTTP client, codec, key, timer, launcher
   * and log.
   */
  public ServiceFactory(Provider2<Context> contextProvider,
                        Provider2<Settings2> configProvider,
                        Provider2<HttpClient> httpClientProvider,
                        Provider2<Codec<CodecKey, CodecValue>> codecProvider,
                        Provider2<KeySource> keyProvider,
                        Provider2<TimerService> timerProvider,
                        Provider2<Launcher> launcherProvider,
                        Provider2<LogSink> logProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
    this.codecProvider = codecProvider;
    this.keyProvider = keyProvider;
    this.timerProvider = timerProvider;
    this.launcherProvider = launcherProvider;
    this.logProvider = logProvider;
  }

  @Override
  public final Object get() {
    // Each provider's get is called once per call here, in argument order, so every AdService
    // receives the current value from all eight providers.
    return new AdService(
        contextProvider.get(),
        configProvider.get(),
        httpClientProvider.get(),
        codecProvider.get(),
        keyProvider.get(),
        timerProvider.get(),
        launcherProvider.get(),
        logProvider.get());
  }
}
