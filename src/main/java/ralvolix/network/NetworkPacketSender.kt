package ralvolix.network

import base.functional.Either
import com.dormevan.base.networking.NetworkError
import com.dormevan.ralvolix.domain.network.entities.NetworkPacket

/**
 * Failures come back as a NetworkError value, so callers branch on the result instead of catching.
 */
interface NetworkPacketSender {
    /**
     * Try to send a network packet.
     * @param packet The network packet to be sent
     * @return Either containing a [NetworkError] in case of failure or Unit in case of success
     */
    suspend fun send(packet: NetworkPacket): Either<NetworkError<Unit>, Unit>
}
