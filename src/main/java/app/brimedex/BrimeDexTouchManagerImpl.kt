/*
 * Bundles params, device check and BrimeDex, plus the current timer job.
 */
package app.brimedex

import kotlinx.coroutines.Job

class BrimeDexTouchManagerImpl(
    val isDevelopmentDevice: () -> Boolean,
    val params: BrimeDexInstaller.Params,
    val brimeDex: BrimeDex
) {
    var timerJob: Job? = null
}
