package upload

import app.debugevents.DebugEventQueue
import base.functional.Either
import base.functional.suspendRunCatching
import com.dormevan.ralvolix.domain.network.entities.NetworkPacket
import concurrency.Conditioner
import eventdata.DebugEventDataStore
import ralvolix.network.NetworkPacketSender

/**
 * One upload pass of the debug-event daemon: sends the [batchSize] oldest queued events in one
 * packet and removes them from [queue] once sent. The result tells the daemon whether the pass
 * failed (true: wait the backoff delay) or not (false: wait the regular interval).
 */
internal class EventProcessor(
    private val queue: DebugEventQueue,
    private val batchSize: Int,
    private val logger: (String) -> Unit,
    private val dataStore: DebugEventDataStore,
    private val sentAtProvider: () -> Double,
    private val sender: NetworkPacketSender,
) : Conditioner.Producer<Boolean> {

    override suspend fun produce(): Conditioner.State<Boolean> {
        val result = suspendRunCatching {
            val batch = queue.oldest(batchSize)
            if (batch.isEmpty()) return@suspendRunCatching true
            val packet = NetworkPacket(dataStore.userId(), sentAtProvider(), batch.map { it.completeDebugEventData })
            when (val sent = sender.send(packet)) {
                is Either.Error -> {
                    logger("Events could not be sent: ${sent.error}")
                    false
                }
                is Either.Success -> {
                    queue.remove(batch.map { it.id })
                    logger("Events sent: ${batch.size}")
                    true
                }
            }
        }
        val failed = when (result) {
            is Either.Error -> {
                logger("Events could not be processed: ${result.error}")
                true
            }
            is Either.Success -> !result.value
        }
        return Conditioner.State.Repeat(failed)
    }
}
