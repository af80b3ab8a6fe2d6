/*
 * Inflates the player layout into itself, then shows a PlayButtonState on it: the progress drives
 * the ring, and the icon is selected when the state is PAUSE. Taps on the play button are passed
 * to a single callback supplied by the caller.
 */
package com.dormevan.splice.music.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dormevan.splice.databinding.MusicPlayerViewBinding
import com.splice.video.editor.R
import player.state.PlayButtonState

class MusicPlayerView : ConstraintLayout {
    val binding: MusicPlayerViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.music_player_view, this)
        binding = MusicPlayerViewBinding.bind(this)
    }

    /**
     * A null state leaves the views untouched and returns null.
     */
    fun bindState(state: PlayButtonState?): Unit? = state?.let {
        binding.musicPlayerProgressCircle.setProgress(it.progress)
        binding.musicPlayerPlayButtonIcon.isSelected = when (it.state) {
            PlayButtonState.PlayButtonStateEnum.PLAY -> {
                false
            }
            PlayButtonState.PlayButtonStateEnum.PAUSE -> {
                true
            }
        }
    }

    fun setPlayPauseListener(onPlayPauseListener: () -> Unit) {
        binding.musicPlayerPlayButton.setOnClickListener {
            onPlayPauseListener()
        }
    }
}
