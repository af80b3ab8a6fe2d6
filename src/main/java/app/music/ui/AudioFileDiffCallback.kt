/*
 * Tells a DiffUtil-backed list how to match audio file models: rows pair up by identifier, and a
 * matched row rebinds only when equals reports a change.
 */
package app.music.ui

import androidx.recyclerview.widget.DiffUtil
import app.music.model.AudioFileUIModel

object AudioFileDiffCallback : DiffUtil.ItemCallback<AudioFileUIModel>() {

    override fun areItemsTheSame(oldItem: AudioFileUIModel, newItem: AudioFileUIModel): Boolean {
        return oldItem.identifier == newItem.identifier
    }

    override fun areContentsTheSame(oldItem: AudioFileUIModel, newItem: AudioFileUIModel): Boolean {
        return oldItem == newItem
    }
}
