package app.di2

import app.media3.ReverseMediaUseCaseImpl
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.meicam.sdk.NvsMediaFileConvertor
import media.api.MediaInfoReader
import splice.sync.RemoteValueSource

internal object ReverseMediaProcessorDefinition : (Scope, ParametersHolder) -> ReverseMediaUseCaseImpl {

    /**
     * RemoteValueSource is the only lookup here with a non-null second argument,
     * "reversed-files-repository". A binding without that name is not used.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ReverseMediaUseCaseImpl = ReverseMediaUseCaseImpl(
        mediaMetadataProvider = scope.get(MediaInfoReader::class, null, null),
        nvsMediaFileConvertor = scope.get(NvsMediaFileConvertor::class, null, null),
        reversedMediaFileRepository = scope.get(RemoteValueSource::class, named("reversed-files-repository"), null),
    )
}
