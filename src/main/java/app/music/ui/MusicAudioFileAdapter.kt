/*
 * Feeds a RecyclerView from a list of AudioFileUIModel items and picks one of two row layouts for
 * each item. It hands the constructor callbacks to the holder it creates. ListAdapter diffs each
 * submitted list with AudioFileDiffCallback. getItemViewType chooses the layout,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder passes the item at that
 * position to it.
 */
package app.music.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import binding.AddAudioBinding
import binding.AudioFileBinding
import app.music.model.AudioFileUIModel

class MusicAudioFileAdapter(
    private val textToShowOnButton: String,
    private val onAudioFileClicked: (AudioFileUIModel) -> Unit,
    private val onImportClicked: () -> Unit,
    private val onPlayPauseClicked: (String) -> Unit,
    private val onAudioFileMenuClicked: (AudioFileUIModel) -> Unit,
) : ListAdapter<AudioFileUIModel, AudioItemViewHolder>(
    AudioFileDiffCallback,
) {

    /**
     * An item whose isSelected is true gets the add-audio layout, and every other item gets the
     * plain audio-file layout, so flipping isSelected switches that row's view type and holder
     * class.
     */
    override fun getItemViewType(position: Int): Int =
        if (currentList[position].isSelected) {
            VIEW_TYPE_ADD_AUDIO
        } else {
            VIEW_TYPE_AUDIO_ITEM
        }

    override fun onBindViewHolder(holder: AudioItemViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioItemViewHolder {
        return when (viewType) {
            VIEW_TYPE_ADD_AUDIO -> {
                val binding = AddAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Only the add-audio holder gets the button text and the import and player
                // callbacks.
                AudioItemViewHolder.AddAudioViewHolder(
                    binding = binding,
                    textToShowOnButton = textToShowOnButton,
                    onAddAudioFileClicked = onImportClicked,
                    onPlayerClicked = onPlayPauseClicked,
                    onRemoveAudioFileClicked = onAudioFileMenuClicked,
                )
            }
            VIEW_TYPE_AUDIO_ITEM -> {
                val binding = AudioFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // onAudioFileMenuClicked serves here as the long-click callback, the same function
                // the add-audio holder receives for removal.
                AudioItemViewHolder.AudioFileViewHolder(
                    binding = binding,
                    onAudioFileClicked = onAudioFileClicked,
                    onAudioFileLongClicked = onAudioFileMenuClicked,
                )
            }
            else -> error(MusicAudioFileUnsupportedViewType(viewType).invoke())
        }
    }

    companion object {

        private const val VIEW_TYPE_AUDIO_ITEM = 1
        private const val VIEW_TYPE_ADD_AUDIO = 2
    }
}
