/*
 * Koin factory function that returns a new ExportSizeEstimator, using neither the scope nor the
 * caller's parameters.
 */
package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.ExportSizeEstimator

/**
 * Creates ExportSizeEstimator. It has no dependencies.
 */
internal object ExportSizeEstimatorFactory : Function2<Scope, ParametersHolder, ExportSizeEstimator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ExportSizeEstimator {
        // With no scope lookup, this resolution cannot fail on a missing binding.
        return ExportSizeEstimator()
    }
}
