/*
 * Koin definition that hands back the DescriptionFactory object directly rather than constructing
 * anything, so each call returns the same instance.
 */
package app.di2

import app.project.DescriptionFactory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NoOpResourceDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DescriptionFactory
    }
}
