/*
 * Creates a new FeedbackViewModel with no dependencies, and neither the scope nor the parameters
 * are used.
 */
package app.di.definitions

import app.feedback.FeedbackViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmptyViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // A fresh instance is built on every call.
        return FeedbackViewModel()
    }
}
