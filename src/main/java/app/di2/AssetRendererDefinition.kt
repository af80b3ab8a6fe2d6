package app.di2

import app.assets.AssetLoaderImpl
import app.media.source.BitmapFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Builds a new AssetLoaderImpl over the Android context's assets on every call.
 */
object AssetRendererDefinition : (Scope, ParametersHolder) -> BitmapFetcher {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BitmapFetcher {
        val context = scope.androidContext()
        return AssetLoaderImpl(context.assets)
    }
}
