package app.di5

import app.network.DefaultFileOutputStreamFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NoopRepositoryFactory :
    Function2<Scope, ParametersHolder, DefaultFileOutputStreamFactory> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DefaultFileOutputStreamFactory {
        // Scope and parameters are ignored, and every resolution returns the
        // DefaultFileOutputStreamFactory object.
        return DefaultFileOutputStreamFactory
    }

}
