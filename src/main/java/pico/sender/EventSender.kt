package pico.sender

import base.functional.Either
import com.dormevan.pico.domain.entities.network.PicoNetworkEvent

/**
 * Sends a batch of network events to Pico in one request.
 */
interface EventSender {
    /**
     * Success when the backend accepted the batch; a [SendError] otherwise.
     */
    suspend fun send(events: List<PicoNetworkEvent>): Either<SendError, Unit>

    /**
     * Rejected: the backend answered and refused the batch, so it must not be retried.
     * NetworkFailure: the batch did not arrive and may be sent again.
     */
    sealed class SendError {
        data class Rejected(val code: Int, val message: String?) : SendError()
        data class NetworkFailure(val cause: Throwable?) : SendError()
    }
}
