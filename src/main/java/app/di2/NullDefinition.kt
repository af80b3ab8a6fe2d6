/*
 * Koin definition that returns the DescriptionFactory object as is, with no constructor call, so
 * every invocation gives that same instance.
 */
package app.di2

import app.project.DescriptionFactory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NullDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return DescriptionFactory
    }
}
