// Plain stand-in for the Adjust SDK's AdjustConfig: keeps the settings, tracks nothing.
package com.adjust.sdk

import android.content.Context

/**
 * Valid when it has a context and a non-blank app token. secretId and secretInfo are the app
 * secret as the app formats it; pendingActions are the actions queued before setup.
 */
class AdjustConfig(
    val context: Context?,
    val appToken: String?,
    val environment: String?,
) {
    var secretId: String? = null
    var secretInfo: String? = null
    var pendingActions: MutableList<Runnable>? = null

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
    }

    fun isValid(): Boolean = context != null && !appToken.isNullOrBlank()
}
