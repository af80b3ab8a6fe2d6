/*
 * Creates the ProjectPreferencesEntity SerializerProvider from that entity's typeOf result and the
 * scope's Dispatchers. Lookups must use the named<ProjectPreferencesEntity>() qualifier given in
 * DataModule, because all three providers share one erased class.
 */
package app.di5

import com.dormevan.splice.data.timeline.entities.ProjectPreferencesEntity
import concurrency.Dispatchers
import data.store.SerializerProvider
import kotlin.reflect.typeOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProjectPreferencesStoreFactory :
    Function2<Scope, ParametersHolder, SerializerProvider<ProjectPreferencesEntity>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SerializerProvider<ProjectPreferencesEntity> {
        return SerializerProvider(typeOf<ProjectPreferencesEntity>(), scope.get<Dispatchers>())
    }

}
