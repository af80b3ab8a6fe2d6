/*
 * Creates a new MusicCollectionActionHandler with no arguments on each call, leaving the Koin
 * scope and parameters unused.
 */
package app.di.definitions

import app.music.details.MusicCollectionActionHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlainViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        return MusicCollectionActionHandler()
    }
}
