/*
 * Starts an asynchronous asset load only when no assets are loaded yet, first publishing a loading
 * state with the error flag cleared; otherwise it republishes the current state. The published
 * state is read back so the coroutine starts from it, and if none exists, no load begins.
 */
package app.media

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun SelectMediaViewModel.startLoadingAssets(state: SelectMediaState) {
    if (state.allAssets.isEmpty()) {
        updateState(state.copy(isLoading = true, isError = false))
        val updatedState = this.state ?: return
        viewModelScope.launch {
            loadAssets(updatedState)
        }
    } else {
        updateState(this.state)
    }
}
