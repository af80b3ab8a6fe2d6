/*
 * Builds the SerializerProvider for AudioFileEntity from the entity's reflected Kotlin type and
 * the shared Dispatchers instance. DataModule registers it under the named<AudioFileEntity>()
 * qualifier, which keeps it apart from the other two providers.
 */
package app.di5

import com.dormevan.splice.data.music.entities.AudioFileEntity
import concurrency.Dispatchers
import data.store.SerializerProvider
import kotlin.reflect.typeOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AudioFileStoreFactory :
    Function2<Scope, ParametersHolder, SerializerProvider<AudioFileEntity>> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SerializerProvider<AudioFileEntity> {
        return SerializerProvider(typeOf<AudioFileEntity>(), scope.get<Dispatchers>())
    }

}
