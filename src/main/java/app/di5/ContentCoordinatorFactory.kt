/*
 * Builds the ChangelogRepositoryImpl that DataModule exposes as SyncApi. Two of its dependencies
 * are looked up by the types Kotlin infers from the constructor, and the third explicitly as
 * EventLogger.
 */
package app.di5

import analytics2.EventLogger
import app.changelog.data.ChangelogRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentCoordinatorFactory :
    Function2<Scope, ParametersHolder, ChangelogRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangelogRepositoryImpl {
        return ChangelogRepositoryImpl(scope.get(), scope.get(), scope.get<EventLogger>())
    }

}
