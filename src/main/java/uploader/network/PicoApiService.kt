package uploader.network

import com.dormevan.pico.domain.uploader.internal.network.PicoNetworkInterface
import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import gs.b_2

internal interface PicoApiService {

    companion object {
        val loggingInterceptor: b_2 = b_2().apply {
            b = 4
        }
    }

    /**
     * Callers receive the whole Response wrapper, so they must check its success themselves.
     */
    @POST("/v4/events")
    suspend fun uploadEvents(@Body networkPacket: PicoNetworkPacket): Response<PicoNetworkInterface.SuccessResponse>
}
