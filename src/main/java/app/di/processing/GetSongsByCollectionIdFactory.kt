package app.di.processing

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import xa.GetSongsByCollectionIdUseCaseImpl

/**
 * Creates GetSongsByCollectionIdUseCaseImpl. Its single argument comes from the scope by type.
 */
internal object GetSongsByCollectionIdFactory : Function2<Scope, ParametersHolder, GetSongsByCollectionIdUseCaseImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetSongsByCollectionIdUseCaseImpl {
        return GetSongsByCollectionIdUseCaseImpl(p1.get())
    }
}
