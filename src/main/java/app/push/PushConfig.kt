package app.push

import app.log.IdRepository
import rn.m_2

/**
 * Uploads push tokens, handles incoming push messages, and supplies the id repository.
 */
interface PushConfig {

    suspend fun uploadToken(
        tokenString: String
    )

    suspend fun handleMessage(
        message: m_2
    )

    fun getConcierge(): IdRepository
}
