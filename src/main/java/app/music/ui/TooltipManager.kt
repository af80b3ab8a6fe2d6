/*
 * Holds a tooltip view's hide state: the pending job, a visibility flag and the delay, which
 * defaults to 3000 ms.
 */
package app.music.ui

import android.view.View
import kotlinx.coroutines.Job

internal class TooltipManager(
    val view: View,
    val onHidden: () -> Unit
) {
    internal var hideJob: Job? = null
    var isVisible: Boolean = true
    var hideDelayMillis: Long = 3000L
}
