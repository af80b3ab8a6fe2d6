package app.push

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult

/**
 * Publishes the push token of each instance-id result to the token state of [fcm].
 */
class InstanceIdListener(private val fcm: FirebaseFCMImpl) : OnSuccessListener<InstanceIdResult> {
    override fun onSuccess(result: InstanceIdResult) {
        fcm.getTokenState().tryEmit(result.token)
    }
}
