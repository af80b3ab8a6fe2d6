package focusmode

import mvi.MviViewModel

/**
 * The caption being edited in focus mode, its font size, and the time of the last warned back
 * press.
 */
data class FocusModeState(
    val text: String,
    val fontSize: Int,
    val lastEditMillis: Long = 0L,
)

/**
 * Holds the caption text and font size while the caption is edited full screen; Done is enabled
 * once there is text.
 */
class FocusModeViewModel(
    private val initialText: String,
    private val fontSize: Int,
) : MviViewModel<FocusModeState, FocusModeViewState, FocusModeAction>(
    mapper = { FocusModeViewState.Content(fontSize = it.fontSize, doneEnabled = it.text.isNotEmpty()) }
) {
    override fun setup() {
        updateState(FocusModeState(text = initialText, fontSize = fontSize))
    }

    /** Replaces the state with transform applied to it; nothing happens before setup. */
    fun updateState(transform: FocusModeState.() -> FocusModeState) {
        state?.let { updateState(it.transform()) }
    }

    fun withState(block: (FocusModeState) -> Unit) {
        state?.let(block)
    }

    fun updateFontSize(fontSize: Int) {
        updateState { copy(fontSize = fontSize) }
    }

    fun doneClicked() {
        postAction(FocusModeAction.Done(saveResult = true))
    }

    fun cancelClicked() {
        postAction(FocusModeAction.Done(saveResult = false))
    }
}
