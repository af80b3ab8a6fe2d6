package app.push

import er.l_2

internal suspend fun sendToken(
    tokenState: l_2<String>,
    config: PushConfig,
    newToken: String
) {
    // Runs before the upload, so the state holder sees the token even if uploading throws.
    tokenState.a(
        newToken
    )
    config.uploadToken(
        newToken
    )
}
