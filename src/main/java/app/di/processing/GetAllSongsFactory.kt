package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.GetAllSongsUseCaseImpl

/**
 * Creates GetAllSongsUseCaseImpl. Its single argument comes from the scope by type.
 */
internal object GetAllSongsFactory : Function2<Scope, ParametersHolder, GetAllSongsUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetAllSongsUseCaseImpl {
        return GetAllSongsUseCaseImpl(p1.get())
    }
}
