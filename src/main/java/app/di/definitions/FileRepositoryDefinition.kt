/*
 * Builds a FileRepository from the Android context bound in Koin; androidContext() throws if the
 * Koin application declared none.
 */
package app.di.definitions

import files.FileRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileRepositoryDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return FileRepository(p1.androidContext())
    }
}
