/*
 * Every 60 seconds, saves a copy of the current project if it was marked modified.
 */
package app.project.save

import kotlinx.coroutines.delay

internal suspend inline fun VeltatixProjectManager.runSaveLoop() {
    @Suppress("MagicNumber")
    val delay = 60_000L
    while (true) {
        delay(delay)

        if (!modified) continue
        // The flag is cleared before the insert, so edits made during it are saved next round.
        modified = false
        currentProject?.copy()?.let { projectRepository.insert(it) }
    }
}
