/*
 * Wraps the unqualified Preferences DataStore from DataStoreFactory in a SpliceDataStoreImpl.
 * DataModule binds the result as SpliceDataStore, so that interface is backed by the same single
 * preferences store.
 */
package app.di5

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import datastore2.SpliceDataStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CatalogStoreFactory : Function2<Scope, ParametersHolder, SpliceDataStoreImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpliceDataStoreImpl {
        return SpliceDataStoreImpl(scope.get<DataStore<Preferences>>())
    }

}
