/*
 * Returns a new FileService built with no arguments; the scope and parameters are not consulted.
 */
package app.di.definitions

import files.FileService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyServiceDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return FileService()
    }
}
