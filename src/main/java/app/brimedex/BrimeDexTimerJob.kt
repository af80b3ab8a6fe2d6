package app.brimedex

// Waits for the given delay, then opens the secret menu.
internal suspend fun runBrimeDexTimer(
    delay: Long,
    touchManager: BrimeDexTouchManagerImpl
) {
    kotlinx.coroutines.delay(delay)
    // Cancelling the coroutine during the delay stops the menu from opening.
    touchManager.brimeDex.open()
}
