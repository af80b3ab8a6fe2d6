// Plain stand-in for the Adjust SDK's ActivityHandler: follows resume/pause, keeps the push token and session callback parameters, sends nothing.
package com.adjust.sdk

/**
 * There is no attribution server, so adid stays null.
 */
class ActivityHandler(val config: AdjustConfig) {
    var isEnabled: Boolean = true
    val adid: String? = null
    var isResumed: Boolean = false
        private set
    var pushToken: String? = null
        private set
    val sessionCallbackParameters: MutableMap<String, String> = mutableMapOf()

    fun onResume() {
        isResumed = true
    }

    fun onPause() {
        isResumed = false
    }

    fun addSessionCallbackParameter(key: String, value: String) {
        sessionCallbackParameters[key] = value
    }

    fun setPushToken(token: String, preSaved: Boolean) {
        pushToken = token
    }
}
