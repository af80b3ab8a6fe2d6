package app.upload.daemon

import app.timing.SyncResult
import events.Event

/**
 * Handles the delay after every upload attempt.
 *
 * @param delayMillis the delay duration in milliseconds.
 * @param delayTimer gives the delay after a network error and is reset otherwise
 */
class UploadDelayPolicy(
  private val delayMillis: Long,
  private val delayTimer: Event<Unit>
) : SyncResult {

  override fun trigger() {
    delayTimer.trigger()
  }

  /**
   * Success and repository errors trigger the timer and wait the fixed delayMillis; only a network
   * error waits the timer's measured value.
   */
  override fun measure(input: SyncResult.SyncStatus): Long =
    when (input) {
      SyncResult.SyncStatus.REPOSITORY_ERROR,
      SyncResult.SyncStatus.SUCCESS -> {
        delayTimer.trigger()
        delayMillis
      }
      SyncResult.SyncStatus.NETWORK_ERROR -> {
        delayTimer.measure(Unit)
      }
    }
}
