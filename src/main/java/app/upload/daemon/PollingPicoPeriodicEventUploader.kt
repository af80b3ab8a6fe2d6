/*
 * Runs one upload pass each time the periodic daemon calls produce, using delayTimer for its
 * schedule. It loads the stored events, converts them with a single sampling value, sends them as
 * one batch, and calls saveAll with the loaded items after success or rejection. Every outcome
 * yields Repeat(Unit), so no failure detail reaches PeriodicDaemonImpl.
 */
package app.upload.daemon

import app.coroutines.impl.PeriodicDaemonImpl
import app.sync2.CollectionSource
import app.timing.EventUploader
import concurrency.Conditioner
import concurrency.Dispatchers
import pico.sender.EventSender
import pico.network.PicoNetworkEventFactory
import events.Event

/**
 * Uploads all stored events as one batch on a controlled schedule. After a successful or rejected
 * upload the batch is handed back to the [CollectionSource].
 */
class PollingPicoPeriodicEventUploader(
  uploader: CollectionSource,
  eventFactory: PicoNetworkEventFactory,
  sender: EventSender,
  delayTimer: Event<Unit>,
  samplingRate: () -> Double,
  dispatchers: Dispatchers
) : EventUploader {

  private val periodicDaemon: Conditioner =
    PeriodicDaemonImpl(
      delayTimer,
      dispatchers,
      PollingDaemon(uploader, samplingRate, sender, eventFactory))

  override fun start() = periodicDaemon.start()

  internal class PollingDaemon(
    private val uploader: CollectionSource,
    private val samplingRate: () -> Double,
    private val sender: EventSender,
    private val eventFactory: PicoNetworkEventFactory
  ) : Conditioner.Producer<Unit> {

    // A load error, an empty store and a network failure all fall through silently to the same
    // Repeat(Unit).
    override suspend fun produce(): Conditioner.State<Unit> {
      when (val result = uploader.loadAll()) {
        is base.functional.Either.Success -> {
          val items = result.value
          if (items.isNotEmpty()) {
            // Read once per pass, so the whole batch shares one sampling value.
            val sampling = samplingRate.invoke()
            val toSend =
              items.map { event ->
                eventFactory.createEvent(
                  event,
                  sampling)
              }
            when (val sendResult = sender.send(toSend)) {
              is base.functional.Either.Success -> {
                uploader.saveAll(items)
              }
              is base.functional.Either.Error -> {
                when(sendResult.error) {
                  is EventSender.SendError.Rejected  -> {
                    // A rejected batch is handled like a successful one, with saveAll on the
                    // original items.
                    uploader.saveAll(items)
                  }
                  is EventSender.SendError.NetworkFailure -> {
                  }
                }
              }
            }
          }
        }
        is base.functional.Either.Error -> {
        }
      }
      // This Repeat is returned even when the store was empty.
      return Conditioner.State.Repeat(Unit)
    }
  }
}
