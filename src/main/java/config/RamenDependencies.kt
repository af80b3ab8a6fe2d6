package config

import activitytracking.ActivityState
import ads.identity.RamenConfig
import app.adjust.AppLifecycleSource
import com.google.firebase.messaging.RemoteMessage

/**
 * What RamenComponentFactory builds the third-party services from, read off the app's
 * [RamenConfig]: Adjust from its adjust config (the token and the secret are handed on still
 * encrypted), crash reporting from its feature flags and push messaging from its event config.
 * Like RamenOracleConfig with the setup config, a missing adjust config fails here.
 */
class RamenDependencies(private val config: RamenConfig) {
    val appSettings = AppSettings(requireNotNull(config.adjustConfig))

    /** The config names no BSP id, so there is none to send. */
    val bspIdProvider: () -> String? = { null }

    val lifecycleObserver: ActivityState
        get() = config.lifecycleObserver

    val settings = Settings(config.featureFlags)

    val eventTracker = EventTracker(config.eventConfig)

    fun isDebugBuild(): Boolean = config.isDebugBuild

    class AppSettings(adjust: RamenConfig.AdjustConfig) {
        val appLifecycle: AppLifecycleSource? = adjust.lifecycleSource
        val appToken: String = adjust.appToken
        /** The encrypted app secret, which the config keeps under the name environment. */
        val appSecret: String = adjust.environment
        /** As with the oracle's version, a null value leaves the choice to the build type. */
        val isDebuggable: Boolean? = adjust.enabled
    }

    /** Crash reporting is on while the feature flags are; with no flags it stays off. */
    class Settings(private val flags: RamenConfig.FeatureFlags?) {
        val enabled: Boolean
            get() = flags?.isEnabled == true
    }

    /** Push messaging goes through the event config; with none it stays off. */
    class EventTracker(private val events: RamenConfig.EventConfig?) {
        val enabled: Boolean
            get() = events?.isActive == true

        suspend fun onToken(token: String) {
            events?.track(token)
        }

        suspend fun onMessage(message: RemoteMessage) {
            events?.send(message)
        }
    }
}
