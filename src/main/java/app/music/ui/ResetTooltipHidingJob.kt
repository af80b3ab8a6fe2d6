/*
 * Waits hideDelayMillis, then hides the view and calls onHidden; cancelling during the wait skips
 * both.
 */
package app.music.ui

import app.ui.hide
import kotlinx.coroutines.delay

internal suspend fun TooltipManager.resetTooltipHidingJob() {
    delay(hideDelayMillis)

    view.hide()
    onHidden()
}
