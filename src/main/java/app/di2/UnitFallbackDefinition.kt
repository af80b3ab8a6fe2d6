/*
 * Koin definition that returns the DescriptionFactory object itself on every call, ignoring scope
 * and parameters.
 */
package app.di2

import app.project.DescriptionFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UnitFallbackDefinition : (Scope, ParametersHolder) -> DescriptionFactory {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DescriptionFactory = DescriptionFactory
}
