/*
 * Builds the DownloaderImpl bound as ExportRepository in DataModule. Its four dependencies are
 * resolved from the scope by the constructor's parameter types.
 */
package app.di5

import app.network.DownloaderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimelineRepositoryFactory : Function2<Scope, ParametersHolder, DownloaderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloaderImpl {
        return DownloaderImpl(scope.get(), scope.get(), scope.get(), scope.get())
    }

}
