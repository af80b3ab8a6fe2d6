package app.push

import app.log.IdRepository
import com.google.firebase.messaging.RemoteMessage

/**
 * Uploads push tokens, handles incoming push messages, and supplies the id repository.
 */
interface PushConfig {

    /**
     * Whether push messaging is on; TheirsImpl starts FirebaseFCMImpl only then.
     */
    val enabled: Boolean

    suspend fun uploadToken(
        tokenString: String
    )

    suspend fun handleMessage(
        message: RemoteMessage
    )

    fun getConcierge(): IdRepository
}
