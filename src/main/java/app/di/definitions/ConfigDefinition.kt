/*
 * Creates a new RatingRequestHandler with no dependencies; the scope and passed parameters are
 * left unused.
 */
package app.di.definitions

import analytics.tracking.RatingRequestHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return RatingRequestHandler()
    }
}
