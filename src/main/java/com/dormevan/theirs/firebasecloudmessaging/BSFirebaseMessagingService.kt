package com.dormevan.theirs.firebasecloudmessaging

import app.setup2.SetupService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The messaging service FirebaseFCMImpl enables: hands new push tokens and incoming messages to the
 * push provider of the set-up services. Does nothing while push is disabled (no provider).
 */
class BSFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        val push = SetupService.Holder.implementation?.getAnalytics() ?: return
        push.getTokenState().tryEmit(token)
        GlobalScope.launch { push.getConfig().uploadToken(token) }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val push = SetupService.Holder.implementation?.getAnalytics() ?: return
        GlobalScope.launch { push.getConfig().handleMessage(message) }
    }
}
