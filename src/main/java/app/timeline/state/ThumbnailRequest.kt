/*
 * Asks for no thumbnail, one by path alone, or one by path at a frame time.
 */
package app.timeline.state

sealed class ThumbnailRequest {
    object NoRequest: ThumbnailRequest()
    data class PathRequest(val path:String):ThumbnailRequest()
    data class PathFrameRequest(
            val path: String,
            val micros: Long,
            val cacheMicros: Long
    ):ThumbnailRequest()
}
