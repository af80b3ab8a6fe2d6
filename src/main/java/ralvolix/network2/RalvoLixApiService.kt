package ralvolix.network2

import com.dormevan.ralvolix.domain.network.entities.NetworkPacket
import ct.Response
import et.Body
import et.POST
import et.Path

internal interface RalvoLixApiService {
    /**
     * The bspId argument fills the {bspId} path segment; the packet is the body.
     */
    @POST("/v2/public/apps/{bspId}/events")
    suspend fun postEvents(
        @Path("bspId") bspId: String,
        @Body networkPacket: NetworkPacket,
    ): Response<Unit>
}
