/*
 * Koin definition body that builds an ExportProjectUseCase, resolving each of its three
 * constructor arguments from the scope by its declared type.
 */
package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.ExportProjectUseCase

internal object ProcessingPipelineFactory : Function2<Scope, ParametersHolder, ExportProjectUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ExportProjectUseCase {
        return ExportProjectUseCase(p1.get(), p1.get(), p1.get())
    }
}
