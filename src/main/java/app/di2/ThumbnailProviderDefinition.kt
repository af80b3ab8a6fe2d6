package app.di2

import app.veltatix.VeltatixContextWrapper
import app.thumbnail.ThumbnailRenderer

/**
 * ThumbnailRenderer is bound as ThumbnailProvider and uses the single shared VeltatixContextWrapper.
 */
internal object ThumbnailProviderDefinition : (zs.a_2, ws.a_2) -> ThumbnailRenderer {

    override fun invoke(
        scope: zs.a_2,
        params: ws.a_2,
    ): ThumbnailRenderer = ThumbnailRenderer(
        holder = scope.a(VeltatixContextWrapper::class, null, null),
    )
}
