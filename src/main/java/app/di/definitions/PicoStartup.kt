package app.di.definitions

import ads.identity.RamenConfig
import app.pico.network.PicoEventSender
import app.pico.network.PicoNetworkEventMapper
import app.pico.network.PicoNetworkInterfaceImpl
import analytics.SessionProvider
import app.ramen.LifecycleSessionProvider
import app.ramen.PollingStrategy
import app.session.PicoSessionManagerImpl
import app.session.SessionProviderCollector
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pico.EventManager
import app.sync2.CollectionSource
import app.upload.daemon.PollingPicoPeriodicEventUploader
import com.dormevan.pico.util.doubleAdapter as BS_NUMBER_JSON_SERIALIZATION_ADAPTER
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import concurrency.Dispatchers
import events.Event
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import uploader.network.PicoApiService

/**
 * Pico's background parts, started where Ramen builds Pico.
 *
 * [startUploads]: the uploader polls the event store on the analytics config's interval and sends the
 * stored events in one batch to the Pico backend (the Java system property pico.base.url, when set,
 * replaces its address). A sent or rejected batch leaves the store; after a network failure it stays.
 *
 * [startSessions]: the session collector turns the app's foreground/background phases (the config's
 * phase source, else the lifecycle's) into session start and end events, which go to Pico.
 */
internal object PicoStartup {
    fun startSessions(scope: Scope, config: RamenConfig, pico: EventManager) {
        val sessions = scope.get<SessionProvider>() as PicoSessionManagerImpl
        sessions.listener = object : SessionProvider.EventListener {
            override fun onEvent(event: PicoEvent) = pico.trackEvent(event)
        }
        val phases = config.analyticsConfig?.phaseSource ?: LifecycleSessionProvider(config.lifecycleObserver)
        CoroutineScope(SupervisorJob() + kotlinx.coroutines.Dispatchers.Default).launch {
            SessionProviderCollector(phases, sessions).collect()
        }
    }

    fun startUploads(scope: Scope, analytics: RamenConfig.AnalyticsConfig?) {
        val interval = (analytics?.pollingStrategy as? PollingStrategy.Polling)?.delayBetweenPollsInMillis ?: 6_000L
        val api = Retrofit.Builder()
            .baseUrl(System.getProperty("pico.base.url") ?: "https://telemetry.example")
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder().add(BS_NUMBER_JSON_SERIALIZATION_ADAPTER).add(KotlinJsonAdapterFactory()).build()
                )
            )
            .build()
            .create(PicoApiService::class.java)
        PollingPicoPeriodicEventUploader(
            scope.get<CollectionSource>(),
            PicoNetworkEventMapper,
            PicoEventSender(PicoNetworkInterfaceImpl(api)),
            object : Event<Unit> {
                override fun trigger() {}
                override fun measure(input: Unit): Long = interval
            },
            { 1.0 },
            scope.get<Dispatchers>(),
        ).start()
    }
}
