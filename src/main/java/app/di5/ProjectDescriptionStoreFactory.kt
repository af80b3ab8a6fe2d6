/*
 * Builds the SerializerProvider for ProjectDescriptionEntity from the entity's reflected type and
 * the shared Dispatchers. DataModule qualifies it with named<ProjectDescriptionEntity>() so it
 * does not clash with the other two providers.
 */
package app.di5

import com.dormevan.splice.data.timeline.entities.ProjectDescriptionEntity
import concurrency.Dispatchers
import data.store.SerializerProvider
import kotlin.reflect.typeOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProjectDescriptionStoreFactory :
    Function2<Scope, ParametersHolder, SerializerProvider<ProjectDescriptionEntity>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SerializerProvider<ProjectDescriptionEntity> {
        return SerializerProvider(typeOf<ProjectDescriptionEntity>(), scope.get<Dispatchers>())
    }

}
