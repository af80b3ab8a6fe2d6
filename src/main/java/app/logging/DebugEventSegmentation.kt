package app.logging

/**
 * What a debug event is enriched with when it is tracked: the session, the sampling rate, the
 * app and device, and the custom info of the registered providers.
 */
data class DebugEventSegmentation(
    val sessionId: String,
    val samplingRate: Double,
    val deviceInfo: DeviceInfo,
    val customInfo: Map<String, Any>,
) {
    /**
     * osMajorVersion is the part of osVersion before the first "_".
     */
    data class DeviceInfo(
        val appVersion: String,
        val appBuild: Long,
        val deviceModel: String,
        val os: String,
        val osVersion: String,
        val osMajorVersion: String,
    )
}
