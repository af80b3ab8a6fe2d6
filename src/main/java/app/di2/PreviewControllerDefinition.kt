/*
 * Koin definition that builds a FilterDrawerProvider. Its first and third arguments are resolved
 * at once by their parameter types, while the IntTripleSetter is deferred through
 * PreferencesProvider.
 */
package app.di2

import app.filters.FilterDrawerProvider
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreviewControllerDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {

        return FilterDrawerProvider(
            scope.get(),
            PreferencesProvider(scope),
            scope.get()
        )
    }
}
