/*
 * Retrofit endpoint that posts a network packet of events for one app, with bspId filling the path
 * segment.
 */
package ralvolix.network2

import com.dormevan.ralvolix.domain.network.entities.NetworkPacket
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RalvoLixApiService {
    @POST("/v2/public/apps/{bspId}/events")
    suspend fun postEvents(
        @Path("bspId") bspId: String,
        @Body networkPacket: NetworkPacket,
    ): Response<Unit>
}
