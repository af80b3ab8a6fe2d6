package app.push

import er.l_2

/**
 * Gives access to the push token state and the push configuration.
 */
interface PushTokenProvider {

    fun getTokenState(): l_2<String>

    fun getConfig(): PushConfig
}
