/*
 * Publishes the new token to the shared flow first, then uploads it through the config.
 */
package app.push

import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun sendToken(
    tokenState: MutableSharedFlow<String>,
    config: PushConfig,
    newToken: String
) {
    tokenState.emit(
        newToken
    )
    config.uploadToken(
        newToken
    )
}
