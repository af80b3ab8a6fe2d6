package app.di2

import app.media3.ReverseMediaUseCaseImpl
import com.meicam.sdk.NvsMediaFileConvertor
import media.api.MediaInfoReader
import storage.FilesRepository

internal object ReverseMediaProcessorDefinition : (zs.a_2, ws.a_2) -> ReverseMediaUseCaseImpl {

    /**
     * FilesRepository is the only lookup here with a non-null second argument,
     * "reversed-files-repository". A binding without that name is not used.
     */
    override fun invoke(
        scope: zs.a_2,
        params: ws.a_2,
    ): ReverseMediaUseCaseImpl = ReverseMediaUseCaseImpl(
        mediaInfoRepository = scope.a(MediaInfoReader::class, null, null),
        videoConverter = scope.a(NvsMediaFileConvertor::class, null, null),
        localDataSource = scope.a(FilesRepository::class, e.f_2.y("reversed-files-repository"), null),
    )
}
