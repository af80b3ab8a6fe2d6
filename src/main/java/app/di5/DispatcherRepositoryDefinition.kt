/*
 * Koin definition that builds MediaUriRepository from the Android context and the scope's
 * Dispatchers; the ParametersHolder is never read.
 */
package app.di5

import app.media.uri.MediaUriRepository
import concurrency.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DispatcherRepositoryDefinition :
    Function2<Scope, ParametersHolder, MediaUriRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): MediaUriRepository = MediaUriRepository(
        context = p1.androidContext(),
        dispatcherProvider = p1.get<Dispatchers>()
    )
}
