package app.brimedex

import kotlinx.coroutines.Job

internal class BrimeDexTouchManagerImpl(
    val isDevelopmentDevice: () -> Boolean,
    val params: BrimeDexInstaller.Params,
    val brimeDex: BrimeDexLauncher
) {
    /**
     * Holds the running countdown so it can be cancelled; starts as null.
     */
    var timerJob: Job? = null
}
