package app.di2

import app.assets.AssetLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Builds a new AssetLoader over the Android context's assets on every call.
 */
object AssetRendererDefinition : (Scope, ParametersHolder) -> AssetLoader {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AssetLoader {
        val context = scope.androidContext()
        return AssetLoader(context.assets)
    }
}
