/*
 * Startup states: ready, blocked, or loading with a progress value.
 */
package app.startup

sealed class AppSetupState {
    object Ready : AppSetupState()

    object Blocked : AppSetupState()

    data class Loading(val progress: Int) : AppSetupState()
}
