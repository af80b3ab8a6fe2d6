package app.pico.network

import base.functional.Either
import base.functional.mapError
import base.functional.map
import com.dormevan.base.networking.NetworkError
import com.dormevan.pico.domain.entities.network.PicoNetworkEvent
import com.dormevan.pico.domain.uploader.internal.network.PicoNetworkInterface
import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import pico.sender.EventSender

/**
 * Sends a batch as one packet. A client error (4xx) is the backend refusing the batch: Rejected,
 * not retried. A server error (5xx) or no answer at all: NetworkFailure, so the batch stays stored
 * for the next try.
 */
internal class PicoEventSender(private val network: PicoNetworkInterface) : EventSender {

    override suspend fun send(events: List<PicoNetworkEvent>): Either<EventSender.SendError, Unit> =
        network.send(PicoNetworkPacket(0, events.maxOfOrNull { it.timestamp } ?: 0.0, events))
            .mapError { error ->
                when (error) {
                    is NetworkError.HttpError -> if (error.code in 400..499) {
                        EventSender.SendError.Rejected(error.code, error.body?.message)
                    } else {
                        EventSender.SendError.NetworkFailure(null)
                    }
                    is NetworkError.NoConnection -> EventSender.SendError.NetworkFailure(error.cause)
                    is NetworkError.Timeout -> EventSender.SendError.NetworkFailure(error.cause)
                    is NetworkError.Decoding -> EventSender.SendError.NetworkFailure(error.cause)
                    is NetworkError.Unknown -> EventSender.SendError.NetworkFailure(error.cause)
                }
            }
            .map { }
}
