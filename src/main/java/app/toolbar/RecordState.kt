/*
 * Closed set of recording phases, so a when over RecordState can cover every case without an else.
 */
package app.toolbar

sealed class RecordState {
    object IdleState : RecordState()

    data class CountDown(
        val countDownTimeSeconds: Int,
    ) : RecordState()

    data class Started(
        val recordingStartedAtMicros: Long,
        val recordedMicros: Long,
        val maxDurationMicros: Long,
    ) : RecordState()

    object StoppedState : RecordState()
}
