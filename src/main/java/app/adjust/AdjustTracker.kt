/*
 * Starts and feeds the Adjust SDK for the app. setup builds an AdjustConfig with the app secret,
 * adds session callback parameters and registers itself as a custom id provider. It then creates
 * the SDK activity handler once on the default instance and forwards resume and pause events to it
 * on a background scope. updateFcmToken and fetchCustomIds read the same default instance, so they
 * only reach a handler after setup has created one.
 */
package app.adjust

import android.content.Context
import android.util.Log
import app.device.ids.CustomIdProvider
import base.functional.onSuccess
import com.adjust.sdk.Adjust
import com.adjust.sdk.PushTokenTask
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustFactory
import com.adjust.sdk.Util
import com.adjust.sdk.StartupTask
import com.adjust.sdk.ActivityHandler
import com.dormevan.concierge.domain.entities.Id
import adjust.TrackerApi
import environment.EnvironmentNames
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.timeline.TimelineUtils.logPicoEvent

@Suppress("MagicNumber")
class AdjustTracker(
    private val context: Context,
    private val config: AdjustSettings,
) : TrackerApi, CustomIdProvider {
    /**
     * The SupervisorJob keeps the lifecycle collection alive if the launched logging coroutine
     * fails.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    override fun setup() {
        val adjustConfig = AdjustConfig(context, config.appToken, EnvironmentNames.nameOf(config.environment))
        // Only environment 1 yields "true"; for example 0 or 2 both give "false".
        val testerParam = if (config.environment == 1) "true" else "false"

        // Setting app secret
        with(config.secret) {
            adjustConfig.secretId = Util.formatString("%d", id)
            // Each part is written in decimal with no separator, so parts 12 and 3 become "123".
            adjustConfig.secretInfo = Util.formatString("%d%d%d%d", info1, info2, info3, info4)
        }

        Adjust.addSessionCallbackParameter("tester", testerParam)
        // Blocks the caller until the id lookup finishes; on failure no parameter is added, and a
        // null id passes null as the value.
        runBlocking {
            config.concierge.getInternalPredefinedId(Id.Predefined.Internal.BackupPersistentId::class)
                .onSuccess {
                    Adjust.addSessionCallbackParameter("device_persistent_backup_id", it?.value)
                }
        }
        // bspId is read once here, so later changes to it are not sent.
        Adjust.addSessionCallbackParameter("bsp_id", config.bspId())

        config.concierge.setUserAttributes(customIdProvider = this)

        // Creates the tracking handler once, and only from a valid config
        with(Adjust.getDefaultInstance()) {
            // Throws IllegalStateException when the SDK has no default instance.
            checkNotNull(this)
            // An invalid config or an existing handler only logs an error, so a second setup call
            // keeps the first handler.
            if (!adjustConfig.isValid()) {
                AdjustFactory.getLogger()
                    .error("AdjustConfig not initialized correctly")
            } else if (this.handler != null) {
                AdjustFactory.getLogger()
                    .error("Adjust already initialized")
            } else {
                adjustConfig.pendingActions = this.pendingActions

                @Suppress("UNUSED")
                val sharedState = AdjustFactory.sharedState

                val newHandler: ActivityHandler? = if (!adjustConfig.isValid()) {
                    AdjustFactory.getLogger()
                        .error("AdjustConfig not initialized correctly")
                    null
                } else {
                    ActivityHandler(adjustConfig)
                }
                this.handler = newHandler
                // Startup work runs on a background thread rather than inside setup.
                Util.runInBackground(StartupTask(this, adjustConfig.context))
            }
        }

        config.lifecycle
            .events
            .onEach { event ->
                when (event) {
                    AppLifecycleSource.AppLifecycleEvent.ON_RESUME ->
                        with(Adjust.getDefaultInstance()) {
                            if (this.hasHandler()) {
                                this.handler?.onResume()
                            }
                        }

                    AppLifecycleSource.AppLifecycleEvent.ON_PAUSE ->
                        with(Adjust.getDefaultInstance()) {
                            if (this.hasHandler()) {
                                this.handler?.onPause()
                            }
                        }
                }
            }
            .launchIn(scope)

        // This runs whichever branch the handler check above took.
        scope.launch {
            config.pico.logPicoEvent(
                "AdjustInitialised",
                mapOf(
                    "initialised" to true,
                    "environment" to EnvironmentNames.nameOf(config.environment),
                ),
            )
        }
    }

    override fun updateFcmToken(token: String) {
        with(Adjust.getDefaultInstance()) {
            checkNotNull(this)
            // The token always goes to the background task, while the handler is told directly
            // only when checkHandler passes and the handler is enabled.
            Util.runInBackground(PushTokenTask(this, context, token))
            if (this.checkHandler("push token") && this.handler?.isEnabled == true) {
                this.handler?.setPushToken(token, true)
            }
            Log.d("Adjust", "adjust updated with new FCM token")
        }
    }

    override suspend fun fetchCustomIds(): Set<Id.CustomId> = with(Adjust.getDefaultInstance()) {
        // The result is one "adid" entry, or an empty set when there is no handler or no adid.
        val adid = if (!this.hasHandler()) null else this.handler?.adid

        adid?.let { setOf(Id.CustomId("adid", it)) } ?: emptySet()
    }
}
