/*
 * Models each stage of an export as a sealed state that exposes an icon value, a title value, a
 * hint value and an optional message for display. Non-failure states use fixed numbers. The two
 * failure states take all four from a SpliceError: severity gives the title, category the icon,
 * domain the hint, and its message passes through unchanged.
 */
package app.export.state

import app.editor.telemetry.SpliceError

sealed class ExportState {

    abstract val iconRes: Int
    /**
     * The hint stays 0 and the message stays null unless a state overrides them; only the failure
     * states do.
     */
    open val hintRes: Int = 0
    open val message: String? = null
    abstract val titleRes: Int

    object Idle : ExportState() {
        override val iconRes = 2
        override val titleRes: Int = 1
    }

    /**
     * Unlike ExportFailed, this state carries no project id, because setup fails before any
     * project is involved.
     */
    data class AppSetupFailed(val error: SpliceError)  : ExportState() {
        override val titleRes = error.severity
        override val message = error.message
        override val iconRes = error.category
        override val hintRes = error.domain
    }

    object Finished : ExportState() {
        override val iconRes = 2
        override val titleRes: Int = 1
    }

    data class ExportStarted(val projectId: String) : ExportState() {
        override val iconRes: Int = 3
        override val titleRes: Int = 1
    }

    data class ExportCancelled(val projectId: String) : ExportState() {
        override val iconRes: Int = 3
        override val titleRes: Int = 1
    }

    data class ExportCompleted(val projectId: String) : ExportState() {
        override val iconRes: Int = 3
        override val titleRes: Int = 1
    }

    data class ExportShared(val projectId: String) : ExportState() {
        override val iconRes: Int = 3
        override val titleRes: Int = 1
    }

    data class ExportFailed(
        val projectId: String,
        val error: SpliceError
    ) : ExportState() {
        override val titleRes = error.severity
        override val message = error.message
        override val iconRes = error.category
        override val hintRes = error.domain
    }
}
