/*
 * Retrofit endpoint that uploads a packet of events as the request body, with one logging
 * interceptor shared through the companion object.
 */
package uploader.network

import com.dormevan.pico.domain.uploader.internal.network.PicoNetworkInterface
import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.logging.HttpLoggingInterceptor

internal interface PicoApiService {

    companion object {
        /**
         * Level BODY logs the request and response lines, headers and full bodies; as a companion
         * value, a single instance is shared.
         */
        val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    @POST("/v4/events")
    suspend fun uploadEvents(@Body networkPacket: PicoNetworkPacket): Response<PicoNetworkInterface.SuccessResponse>
}
