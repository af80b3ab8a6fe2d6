package ads.identity

import app.adjust.AppLifecycleSource
import app.device.ids.CustomIdProvider
import app.oracle.api.SetupFlowProvider
import app.ramen.PollingStrategy
import analytics.PhaseSource
import activitytracking.ActivityState
import com.dormevan.base.lifecycle.AppLifecycleObserverImpl
import com.dormevan.concierge.domain.entities.Id
import consent.ConsentPolicy
import inappreview.ReviewAction
import inappreview.TriggerType
import pico.EventManager
import tracking.TrackingEvent

/**
 * Configuration for Ramen providing necessary overrides and information
 * for SDK operation.
 */
abstract class RamenConfig {

    /**
     * The version of the app using Ramen as defined by
     * the function returned by [versionProvider]
     */
    public abstract val versionProvider: () -> String

    /**
     * Adjust configuration overrides
     */
    public abstract val adjustConfig: AdjustConfig?

    /**
     * Feature flags overrides
     */
    public abstract val featureFlags: FeatureFlags?

    /**
     * Event configuration overrides
     */
    public abstract val eventConfig: EventConfig?

    /**
     * Review actions available to the SDK
     */
    public abstract val reviewActionFor: (TriggerType) -> ReviewAction

    /**
     * Setup configuration overrides
     */
    public abstract val setupConfig: SetupConfig?

    /**
     * Analytics configuration overrides
     */
    public abstract val analyticsConfig: AnalyticsConfig?

    /**
     * Configuration for [Ramen.setup] operation
     */
    public open val setupOptions: Ramen.SetupOptions = Ramen.SetupOptions()

    /**
     * Configuration for [Ramen.setup] operation used when retrying
     */
    public abstract val retrySetupOptions: Ramen.SetupOptions

    /**
     * Observer of the app lifecycle
     */
    public open val lifecycleObserver: ActivityState = AppLifecycleObserverImpl()

    /**
     * Boolean flag used to determine if the current build is a debug build
     */
    public abstract val isDebugBuild: Boolean

    /**
     * By default no custom ids are supplied unless a subclass overrides this provider.
     */
    public open val customerIdProvider: CustomIdProvider = EmptyCustomerIdProvider()
    /**
     * Provider that supplies no custom ids
     */
    private class EmptyCustomerIdProvider : CustomIdProvider {
        override suspend fun fetchCustomIds(): Set<Id.CustomId> = emptySet()
    }

    /**
     * Define feature flags overrides
     */
    public interface FeatureFlags {
        public val isEnabled: Boolean
    }

    /**
     * Define Adjust tracking overrides
     */
    public interface AdjustConfig {
        /**
         * enabled is nullable while debugMode is not, so only enabled can be left unset.
         */
        public val enabled: Boolean?
        public val appToken: String
        public val environment: String
        public val debugMode: Boolean
        public val lifecycleSource: AppLifecycleSource?
    }

    /**
     * Configuration for event tracking
     */
    public interface EventConfig {
        public val isActive: Boolean
        /**
         * These are suspending, so they must be called from a coroutine or another suspend
         * function.
         */
        public suspend fun track(name: String)
        public suspend fun send(event: TrackingEvent)
    }

    /**
     * Define setup overrides
     */
    public interface SetupConfig {
        /**
         * This enabled is nullable in the same way as AdjustConfig.enabled.
         */
        public val enabled: Boolean?
        public val baseUrl: String
        public val token: String
        public val debugMode: Boolean
        public val flowProvider: SetupFlowProvider?
    }

    /**
     * Define pico analytics overrides
     */
    public interface AnalyticsConfig {
        /**
         * This enabled is also nullable, as in the other override interfaces.
         */
        public val enabled: Boolean?
        public val apiKey: String
        public val consentPolicy: ConsentPolicy?
        public val phaseSource: PhaseSource?
        public val overflowMode: EventManager.OverflowMode
        /**
         * This is a suspend function, not a property, so each call may return different extras.
         */
        public suspend fun extras(): Map<String, Any>
        public val pollingStrategy: PollingStrategy
    }
}
