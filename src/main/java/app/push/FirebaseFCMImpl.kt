/*
 * Connects Firebase messaging to the app: on construction it adds a success listener to the
 * Firebase instance ID request, passes itself to the concierge repository's setUserAttributes and
 * enables a messaging service component. The latest push token lives in a one-slot replay flow
 * that PushTokenProvider callers share. fetchCustomIds reports that token together with the
 * Firebase instance ID.
 */
package app.push

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.device.ids.CustomIdProvider
import com.dormevan.concierge.domain.entities.Id
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class FirebaseFCMImpl(
    private val context: Context,
    private val config: PushConfig
) :
    CustomIdProvider,
    PushTokenProvider {
    /**
     * With replay 1 and DROP_OLDEST, only the newest token is kept, so emit never suspends and
     * replayCache holds at most one value.
     */
    private val tokenState =
        MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        FirebaseInstanceId
            .getInstance()
            .instanceId
            .addOnSuccessListener(
                InstanceIdListener(
                    this
                )
            )
        config.getConcierge()
            .setUserAttributes(
                this
            )
        // Enables the messaging service component at runtime; DONT_KILL_APP keeps the running
        // process alive while the setting changes.
        ComponentName(
            context.packageName,
            "com.dormevan.theirs.firebasecloudmessaging.BSFirebaseMessagingService"
        )
            .also { componentName ->
                context.packageManager
                    .setComponentEnabledSetting(
                        componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
            }
    }

    override fun getTokenState(): MutableSharedFlow<String> =
        tokenState

    override fun getConfig(): PushConfig =
        config

    override suspend fun fetchCustomIds(): Set<Id.CustomId> =
        mutableSetOf<Id.CustomId>()
            .apply {
                // Until a token has been emitted the cache is empty, and only the instance ID is
                // returned.
                tokenState.replayCache.lastOrNull()
                    ?.let { token ->
                        add(
                            Id.CustomId(
                                "push_token",
                                token
                            )
                        )
                    }
                add(
                    Id.CustomId(
                        "firebase_instance_id",
                        FirebaseInstanceId
                            .getInstance()
                            .id
                    )
                )
            }
}
