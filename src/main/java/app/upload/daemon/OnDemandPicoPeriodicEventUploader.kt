/*
 * Runs one upload pass each time the periodic daemon calls produce. It loads the stored events,
 * converts each one with a single sampling value, sends them as one batch and reduces the outcome
 * to a SyncResult.SyncStatus. That status is returned through Conditioner.State.Repeat to
 * PeriodicDaemonImpl, which also holds delayPolicy; an empty store returns Idle instead.
 */
package app.upload.daemon

import app.coroutines.impl.PeriodicDaemonImpl
import app.sync2.CollectionSource
import app.timing.EventUploader
import app.timing.SyncResult
import concurrency.Conditioner
import concurrency.Dispatchers
import pico.sender.EventSender
import pico.network.PicoNetworkEventFactory

/**
 * Uploads all stored events as one batch on demand. After a successful or rejected upload the
 * batch is handed back to the [CollectionSource].
 */
class OnDemandPicoPeriodicEventUploader(
  uploader: CollectionSource,
  eventFactory: PicoNetworkEventFactory,
  sender: EventSender,
  delayPolicy: SyncResult,
  samplingRate: () -> Double,
  dispatchers: Dispatchers
) : EventUploader {

  private val periodicDaemon: Conditioner =
    PeriodicDaemonImpl(
      delayPolicy,
      dispatchers,
      OnDemandDaemon(uploader, samplingRate, sender, eventFactory))

  override fun start() = periodicDaemon.start()

  internal class OnDemandDaemon(
    private val uploader: CollectionSource,
    private val samplingRate: () -> Double,
    private val sender: EventSender,
    private val eventFactory: PicoNetworkEventFactory
  ) : Conditioner.Producer<SyncResult.SyncStatus> {

    override suspend fun produce(): Conditioner.State<SyncResult.SyncStatus> {
      // A val with no initializer must be assigned exactly once on every path that reaches the
      // final return, so each branch of the when blocks below sets it once.
      val status: SyncResult.SyncStatus
      when (val result = uploader.loadAll()) {
        is base.functional.Either.Error -> {
          // A failed load sends nothing and skips saveAll.
          status = SyncResult.SyncStatus.REPOSITORY_ERROR
        }
        is base.functional.Either.Success -> {
          val items = result.value
          if (items.isNotEmpty()) {
            // Read once per pass, so every event in the batch carries the same sampling value,
            // e.g. 0.25 for all items.
            val sampling = samplingRate.invoke()
            val toSend =
              items.map { event ->
                eventFactory.createEvent(
                  event,
                  sampling)
              }
            when (val sendResult = sender.send(toSend)) {
              is base.functional.Either.Error -> {
                when (sendResult.error) {
                  is EventSender.SendError.Rejected -> {
                    // a rejected batch will not be retried
                    status = SyncResult.SyncStatus.SUCCESS
                    // saveAll gets the loaded items, not the converted toSend list.
                    uploader.saveAll(items)
                  }
                  is EventSender.SendError.NetworkFailure -> {
                    // A network failure is the only send outcome that skips saveAll.
                    status = SyncResult.SyncStatus.NETWORK_ERROR
                  }
                }
              }
              is base.functional.Either.Success -> {
                status = SyncResult.SyncStatus.SUCCESS
                uploader.saveAll(items)
              }
            }
          } else {
            // Only a successful load of an empty list leads here; every other path reaches the
            // Repeat below.
            return Conditioner.State.Idle
          }
        }
      }
      return Conditioner.State.Repeat(status)
    }

  }
}
