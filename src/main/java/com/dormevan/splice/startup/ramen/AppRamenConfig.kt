/*
 * Supplies a fixed RamenConfig for the app, where each override hands back a private value built
 * once when the instance is constructed, mostly from the small nested classes and objects below.
 * One SetupOptions instance serves both first setup and retry setup. Only the setup config reads
 * anything at runtime: its base URL comes from a system property or a string resource through the
 * Context. The event listener does nothing, the review selector answers every trigger with the
 * in-app review flow, and the version provider returns a fixed string.
 */
package com.dormevan.splice.startup.ramen

import analytics.PhaseSource
import android.content.Context
import app.adjust.AppLifecycleSource
import com.splice.video.editor.R
import consent.ConsentPolicy
import org.koin.core.component.KoinComponent
import tracking.TrackingEvent
import inappreview.ReviewAction
import inappreview.TriggerType
import app.oracle.api.SetupFlowProvider
import pico.EventManager
import app.ramen.PollingStrategy
import ads.identity.Ramen
import ads.identity.RamenConfig

internal class AppRamenConfig(private val context: Context) : RamenConfig(), KoinComponent {
    /**
     * Passed to both setupOptions and retrySetupOptions below, so a retry runs with the same
     * options as the first attempt.
     */
    private val sessionConfig = Ramen.SetupOptions(false)

    private val appIdProvider = AppIdProvider

    private val featureConfig = RamenFeatureConfig()

    private val baseUrlConfig = object : RamenConfig.SetupConfig {
        // Read once when this config is built: the Java system property oracle.base.url, when
        // set, replaces the string resource (so tests and local runs can point at a stand-in).
        private val url = System.getProperty("oracle.base.url") ?: context.getString(R.string.oracle_base_url)
        private val key = "rOhMENOQm1ASSO3fOIgJbFW8BIVMVeDYhtT3VPga1qdChXZeCtjDRJ+KraWRQYxsqde7BwWm17kXD9mzzlLV8g=="

        override val debugMode: Boolean = false
        override val baseUrl: String = url
        override val token: String = key
        // Setup config reports enabled as false, not null, while the adjust and analytics configs
        // below leave their enabled flags null.
        override val enabled: Boolean? = false
        override val flowProvider: SetupFlowProvider? = null
    }

    private val flagConfig = RamenEnabledFlag()

    private val eventListener = NoOpRamenEventListener()

    private val uploadConfig = RamenUploadConfig()

    /**
     * Every override is a plain val assigned once at construction, so later reads return the same
     * instance rather than a new one.
     */
    override val setupOptions: Ramen.SetupOptions = sessionConfig
    override val retrySetupOptions: Ramen.SetupOptions = sessionConfig
    override val versionProvider: () -> String = appIdProvider
    override val adjustConfig: RamenConfig.AdjustConfig = featureConfig
    override val featureFlags: RamenConfig.FeatureFlags = flagConfig
    override val eventConfig: RamenConfig.EventConfig = eventListener
    override val reviewActionFor: (TriggerType) -> ReviewAction = ReviewFlowSelector
    override val setupConfig: RamenConfig.SetupConfig = baseUrlConfig
    override val analyticsConfig: RamenConfig.AnalyticsConfig = uploadConfig
    override val isDebugBuild: Boolean = false

    private class RamenFeatureConfig : RamenConfig.AdjustConfig {
        override val appToken: String = "SR14Z+uhISo5ouZeYZRcdutG/8Ks0i0PrmTwh+BkWEc="
        override val environment: String =
            "Ve9r8FRzy2NqE1OhabifIgVnZl5aPKNak+TLuCRdHYIcRJkOOEouufzDj7Vpz4wldzdFwU0f+jZq2FPM2Dukzg=="
        override val enabled: Boolean? = null
        override val debugMode: Boolean = true
        override val lifecycleSource: AppLifecycleSource? = null
    }

    /**
     * Implements the function type directly so the object itself can be assigned to
     * versionProvider; every call returns the same literal.
     */
    private object AppIdProvider : () -> String {
        override fun invoke(): String = "com.splice.video.editor"
    }

    private class RamenEnabledFlag : RamenConfig.FeatureFlags {
        override val isEnabled = true
    }

    /**
     * Reports itself inactive, and both suspend hooks return at once without touching their
     * arguments.
     */
    private class NoOpRamenEventListener : RamenConfig.EventConfig {
        override val isActive: Boolean = false

        override suspend fun track(name: String) {
        }

        override suspend fun send(event: TrackingEvent) {
        }
    }

    /**
     * The trigger argument is ignored: every TriggerType maps to SHOW_IN_APP_REVIEW_FLOW.
     */
    private object ReviewFlowSelector : (TriggerType) -> ReviewAction {
        override fun invoke(trigger: TriggerType) = ReviewAction.SHOW_IN_APP_REVIEW_FLOW
    }

    private class RamenUploadConfig : RamenConfig.AnalyticsConfig {
        override val apiKey: String =
            "jH4dsW1uqfeDLODB6K1RQAA6BYV2pfsuwzl8siqB3DmMO4wZMzKE/sciBfqKOWAkwklaYiItmB5gh4ClzTo2mQ=="

        override val enabled: Boolean? = null

        override val consentPolicy: ConsentPolicy? = null

        override val phaseSource: PhaseSource? = null

        override val overflowMode: EventManager.OverflowMode =
            EventManager.OverflowMode.UPLOAD

        /**
         * Polling strategy built with the fixed value 6000 and no other settings.
         */
        override val pollingStrategy: PollingStrategy = PollingStrategy.Polling(6_000L)

        /**
         * Returns a new empty map on each call, so no extra fields are added.
         */
        override suspend fun extras(): Map<String, Any> = emptyMap()
    }
}
