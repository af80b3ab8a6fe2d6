package app.di2

import app.veltatix.VeltatixContextWrapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.thumbnail.ThumbnailRenderer

/**
 * ThumbnailRenderer is bound as ThumbnailProvider and uses the single shared VeltatixContextWrapper.
 */
internal object ThumbnailProviderDefinition : (Scope, ParametersHolder) -> ThumbnailRenderer {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ThumbnailRenderer = ThumbnailRenderer(
        veltatixContextWrapper = scope.get(VeltatixContextWrapper::class, null, null),
    )
}
