/*
 * Creates a ResourcePaletteItemsSource from the Koin-registered Android context, which must have
 * been supplied at startup or the lookup throws.
 */
package app.di.definitions

import app.palette.ResourcePaletteItemsSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImageCacheDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return ResourcePaletteItemsSource(p1.androidContext())
    }
}
