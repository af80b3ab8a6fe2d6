package app.di5

import analytics2.EventLogger
import app.media.uri.ProjectPreferencesRepositoryImpl
import app.source.AssetLoader
import com.dormevan.splice.data.timeline.entities.ProjectPreferencesEntity
import concurrency.Dispatchers
import data.store.SerializerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.TypeQualifier

object ProjectPreferencesRepositoryDefinition :
    Function2<Scope, ParametersHolder, ProjectPreferencesRepositoryImpl> {
    /**
     * The SerializerProvider is looked up by a TypeQualifier of ProjectPreferencesEntity, so a
     * provider must be registered under that key, separate from other entity types.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ProjectPreferencesRepositoryImpl = ProjectPreferencesRepositoryImpl(
        dao = p1.get<AssetLoader>(),
        serializerProvider = p1.get<SerializerProvider<ProjectPreferencesEntity>>(
            TypeQualifier(ProjectPreferencesEntity::class)
        ),
        dispatcherProvider = p1.get<Dispatchers>(),
        logger = p1.get<EventLogger>()
    )
}
