/*
 * Holds the voice recorder's current RecordState as toolbar manager input.
 */
package app.toolbar

data class VoiceRecordToolbarManagerState(
    val recordState: RecordState,
)
