package app.di5

import app.music.repository.AudioFilesRepositoryImpl
import com.dormevan.splice.data.music.entities.AudioFileEntity
import concurrency.Dispatchers
import data.store.SerializerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import media.repository.MediaItemRepository
import org.koin.core.qualifier.TypeQualifier
import analytics2.EventLogger

internal object AudioFileRepositoryDefinition :
    Function2<Scope, ParametersHolder, AudioFilesRepositoryImpl> {
    /**
     * The serializer is resolved by a TypeQualifier of AudioFileEntity, so it must be registered under
     * that key. The other three dependencies are plain lookups.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): AudioFilesRepositoryImpl = AudioFilesRepositoryImpl(
        audioFileDao = p1.get<MediaItemRepository>(),
        serializerProvider = p1.get<SerializerProvider<AudioFileEntity>>(
            TypeQualifier(AudioFileEntity::class)
        ),
        dispatcherProvider = p1.get<Dispatchers>(),
        logger = p1.get<EventLogger>()
    )
}
