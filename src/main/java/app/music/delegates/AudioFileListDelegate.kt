/*
 * Declares the callbacks a Middleware over MusicViewModelState and UiEvent handles for a list of
 * imported audio files, covering loading, picking from files or the gallery, selection, renaming,
 * deletion and import confirmation.
 */
package app.music.delegates

import android.net.Uri
import app.editor.telemetry.SpliceError
import app.media2.MediaItem
import app.music.details.MusicViewModelState
import app.music.model.AudioFileUIModel
import app.music.model.UiEvent
import mvi.Middleware

interface AudioFileListDelegate : Middleware<MusicViewModelState, UiEvent> {

    fun loadAudioFiles()

    fun onAddClicked()

    fun onVideoToExtractReceived(video: MediaItem.Video, videoName: String)

    fun onPickerError(throwable: Throwable)

    fun onAudioFileSelected(audioFile: AudioFileUIModel)

    fun onDeleteAudioFileClicked(audioFileId: String)

    fun onNewNameReceived(audioFileId: String, newName: String)

    /**
     * Picked URIs and the errors gathered while picking arrive together in one call, so either
     * list may be empty.
     */
    fun onFilesPicked(data: List<Uri>, errors: List<SpliceError>)

    fun onFileImportConfirmed()

    fun onOpenFilesClicked()

    fun onPickFromGalleryClicked()
}
