package app.di.definitions

import app.palette.ResourcePaletteItemsSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * ResourcePaletteItemsSource gets the Koin Android context. Resolution throws if none was
 * registered.
 */
internal object ImageCacheDefinition : Function2<Scope, DefinitionParameters, Any?> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any {
        return ResourcePaletteItemsSource(p1.androidContext())
    }
}
