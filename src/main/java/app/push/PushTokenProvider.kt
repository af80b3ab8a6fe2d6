/*
 * Gives token-handling code the shared token flow and push configuration.
 */
package app.push

import kotlinx.coroutines.flow.MutableSharedFlow

interface PushTokenProvider {

    fun getTokenState(): MutableSharedFlow<String>

    fun getConfig(): PushConfig
}
