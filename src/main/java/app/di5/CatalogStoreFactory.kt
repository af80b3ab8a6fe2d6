package app.di5

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import datastore2.DataStoreImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CatalogStoreFactory : Function2<Scope, ParametersHolder, DataStoreImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataStoreImpl {
        // This wraps the unqualified Preferences DataStore, so it shares the splice_datastore file
        // with that binding.
        return DataStoreImpl(scope.get<DataStore<Preferences>>())
    }

}
