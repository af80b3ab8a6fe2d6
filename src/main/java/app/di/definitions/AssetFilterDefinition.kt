package app.di.definitions

import app.assets2.AssetFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a new AssetFilter for the media picker; nothing is read from the scope.
 */
internal object AssetFilterDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return AssetFilter()
    }
}
