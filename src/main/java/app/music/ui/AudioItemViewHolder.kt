/*
 * Row holders for an audio file list, sealed so that an adapter can call bind without knowing
 * which variant it holds. Each holder takes its view binding and click callbacks at construction.
 * On each bind, it copies text from the model into the views and installs listeners that hand the
 * bound model, or its identifier, back to those callbacks. The add variant also drives an embedded
 * player view from the model's player state.
 */
package app.music.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.music.model.AudioFileUIModel
import app.ui.binding.AddAudioFileBinding
import app.ui.binding.AudioFileItemBinding

sealed class AudioItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(model: AudioFileUIModel)

    class AudioFileViewHolder(
        val binding: AudioFileItemBinding,
        private val onAudioFileClicked: (AudioFileUIModel) -> Unit,
        private val onAudioFileLongClicked: (AudioFileUIModel) -> Unit,
    ) : AudioItemViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 0
        }

        // Listeners are set again on every bind because a recycled holder must report the model it
        // shows now, not one from an earlier bind.
        override fun bind(model: AudioFileUIModel) {
            binding.nameText.text = model.name
            binding.subtitleText.text = model.subtitle
            binding.durationText.text = model.duration

            binding.button.setOnClickListener { onAudioFileLongClicked(model) }

            binding.root.setOnClickListener { onAudioFileClicked(model) }
        }
    }

    class AddAudioViewHolder(
        val binding: AddAudioFileBinding,
        private val textToShowOnButton: String,
        val onAddAudioFileClicked: () -> Unit,
        private val onPlayerClicked: (String) -> Unit,
        private val onRemoveAudioFileClicked: (AudioFileUIModel) -> Unit,
    ) : AudioItemViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 0
        }

        override fun bind(model: AudioFileUIModel) {
            binding.nameText.text = model.name
            binding.subtitleText.text = model.subtitle

            binding.button.text = textToShowOnButton

            binding.button.setOnClickListener { onAddAudioFileClicked() }

            binding.player.setPlayPauseListener { onPlayerClicked(model.identifier) }
            binding.player.bindState(model.musicPlayerUIModel)

            binding.row.setOnClickListener { onRemoveAudioFileClicked(model) }
        }
    }
}
