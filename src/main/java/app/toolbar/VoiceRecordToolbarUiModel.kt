/*
 * Display model whose record button follows a RecordState phase.
 */
package app.toolbar

data class VoiceRecordToolbarUiModel(
    val recordButtonState: RecordState,
)
