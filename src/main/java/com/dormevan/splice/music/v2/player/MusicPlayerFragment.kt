/*
 * Shows a single music track player: playback and duration labels, play button, title, artist, a
 * playhead line and a waveform. render copies each state field into its view and positions the
 * playhead through its ConstraintLayout horizontal bias. The WaveformHolder is created with the
 * fragment, gets the waveform view in onViewCreated, and only renders a new waveform segment when
 * the state's waveform differs from the clip it holds.
 */
package com.dormevan.splice.music.v2.player

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.timeline.clips.WaveformCallback
import app.timeline.clips.WaveformHolder
import com.dormevan.splice.databinding.FragmentMusicPlayerBinding
import com.dormevan.splice.extensions.viewbinding.FragmentViewBindingProperty
import com.splice.video.editor.R
import media.api.SegmentRenderer
import music.MusicPlayerAction
import music.MusicPlayerState
import music.MusicPlayerViewModel
import mvi.PermissionFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class MusicPlayerFragment : PermissionFragment<MusicPlayerState, MusicPlayerAction>(R.layout.fragment_music_player) {

    /**
     * Created with the fragment, not the view, so onViewCreated must reattach the current waveform
     * view.
     */
    private val waveformController: WaveformHolder = WaveformHolder(get<SegmentRenderer>())

    override val viewModel: MusicPlayerViewModel by viewModel()
    private val binding: FragmentMusicPlayerBinding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentMusicPlayerBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        waveformController.view = binding.waveformView
    }

    override fun handleAction(action: MusicPlayerAction) {
        TODO("Not yet implemented")
    }

    override fun render(state: MusicPlayerState) {
        binding.currentPlaybackLabel.text = state.currentPlaybackLabel
        binding.durationLabel.text = state.durationLabel
        binding.playButton.bindState(state.musicPlayerButton)
        binding.audioTitle.text = state.audioTitle
        binding.artistName.text = state.artistName
        binding.playheadLine.let { playheadLine ->
            val params = (playheadLine.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // Bias runs from 0 (start) to 1 (end) between the line's constraints; 0.5f centres
                // it, and a null progress puts it at the start.
                horizontalBias = state.playHeadProgress ?: 0f
            }
            // Assigning the params back requests a layout, so the changed bias takes effect.
            playheadLine.layoutParams = (params)
        }



        val waveformState = state.waveformViewManagerState
        // Equal waveform states skip re-rendering, so renders that only change labels or progress
        // do not regenerate the waveform; the clip is stored before rendering starts.
        if (waveformController.clip != waveformState) {
            waveformController.clip = waveformState
            waveformController.waveformDataGenerator.renderSegment(
                path = waveformState.sourceFilePath,
                waveformState.zoomLevel,
                waveformState.speed,
                WaveformCallback(waveformController, waveformState),
            )
        }
    }
}
