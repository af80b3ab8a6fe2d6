package app.di.definitions

import app.assets2.LoadAssetsUseCaseImpl
import app.media5.MediaAssetSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the media picker's asset loading use case on the MediaAssetSource from the scope.
 */
internal object LoadAssetsUseCaseDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return LoadAssetsUseCaseImpl(p1.get(MediaAssetSource::class, null, null))
    }
}
