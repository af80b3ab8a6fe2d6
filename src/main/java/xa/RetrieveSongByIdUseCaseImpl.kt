/*
 * Resolves a song id to a file result, optionally reusing a remote entry first. With checkRemote
 * set, it creates a remote entry for the song with the AAC extension and returns it only if
 * isPresent confirms it. Otherwise it fetches the AAC download URL and passes it, with the song
 * id, to the remote source's update.
 */
package xa

import app.editor.telemetry.SpliceError
import app.projects.repository.ProjectKeyResolver
import base.functional.Either
import music.model.AudioFormat
import music.repository.MusicRepository
import splice.sync.RemoteSessionSource

internal class RetrieveSongByIdUseCaseImpl(
    private val remoteFileRepository: RemoteSessionSource,
    private val musicRepository : MusicRepository
): ProjectKeyResolver {
    override suspend fun invoke(songId: String, checkRemote: Boolean): Either<SpliceError, String> {
        if(checkRemote){
            val createdFileIdResult = remoteFileRepository.create(
                "",
                songId,
                AudioFormat.AAC.extension
            )
            // A failed create is not returned as an error; it counts as not present, so the call
            // falls through to the download path.
            val isInRemote =  when(createdFileIdResult){
                is Either.Error -> {
                    false
                }
                is Either.Success -> {
                    remoteFileRepository.isPresent(createdFileIdResult.value)

                }
            }

            // Reuse the remote file only when it is already present
            if (isInRemote){
                 return  createdFileIdResult
            }

        }

        // This line is also reached directly when checkRemote is false. A failed URL lookup is
        // returned as is, without calling update.
        val fileIdResult = musicRepository.getSongDownloadUrl(songId, AudioFormat.AAC)
        when (fileIdResult) {

            is Either.Error -> return fileIdResult
            is Either.Success ->{
                return remoteFileRepository.update(
                    fileIdResult.value,
                    songId,
                    false,
                    ""
                )
            }

        }

    }
}
