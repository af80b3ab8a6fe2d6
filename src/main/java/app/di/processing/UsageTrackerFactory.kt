/*
 * Koin definition body that builds a TimelineWarningReporter, resolving its single constructor
 * argument from the scope by the parameter type.
 */
package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.TimelineWarningReporter

internal object UsageTrackerFactory : Function2<Scope, ParametersHolder, TimelineWarningReporter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TimelineWarningReporter {
        return TimelineWarningReporter(p1.get())
    }
}
