package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.usecase.MediaUriExistsUseCaseImpl

/**
 * Creates MediaUriExistsUseCaseImpl. Its one dependency is resolved from the scope by type.
 */
internal object MediaUriExistsFactory : Function2<Scope, ParametersHolder, MediaUriExistsUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MediaUriExistsUseCaseImpl {
        return MediaUriExistsUseCaseImpl(p1.get())
    }
}
