/*
 * Shows a project full screen with a player, play and back buttons and a scrollable, zoomable
 * timeline, and returns the final playhead and zoom level to the screen that opened it. The view
 * model is built from navigation arguments, and player, timeline and button callbacks feed changes
 * into it. render redraws the views from each state, while handleAction runs one-off events. The
 * timeline helper outlives the view, so its timeline reference is set in onViewCreated and cleared
 * in onDestroyView.
 */
package com.dormevan.splice.fullscreenpreview

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dormevan.splice.databinding.FragmentFullScreenPreviewBinding
import com.dormevan.splice.extensions.viewbinding.FragmentViewBindingProperty
import com.splice.video.editor.R
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import orientation.lockPortraitOrientation
import app.fullscreenpreview.FullScreenPreviewEvent
import app.fullscreenpreview.FullScreenPreviewFragmentArgs
import app.fullscreenpreview.FullScreenPreviewState
import app.fullscreenpreview.FullScreenPreviewViewModel
import app.preview.state.FullScreenPreviewTimelineManagerState
import app.preview2.TimelineBindAction
import app.preview2.TimelineSeekHandler
import app.preview2.TimelineZoomHandler
import app.preview2.TimelineState
import app.timeline.TimelineUtils
import app.ui.fadeIn
import app.ui.fadeOut
import app.ui.hide
import app.fullscreenpreview.onPlayPauseClicked
import app.veltatix.VeltatixContextWrapper
import extensions.addOnBackPressedCallback
import org.koin.android.ext.android.get

class FullScreenPreviewFragment :
    PermissionFragment<FullScreenPreviewState, FullScreenPreviewEvent>(
        R.layout.fragment_full_screen_preview
    ) {

    /**
     * Koin builds the view model with the project id, playhead, zoom level and playing flag from
     * the navigation arguments, read when the view model is first accessed.
     */
    override val viewModel: FullScreenPreviewViewModel by viewModel {
        parametersOf(
            args.projectId,
            args.playhead,
            args.zoomLevel,
            args.isPlaying
        )
    }

    private val viewModelDelegate = navArgs<FullScreenPreviewFragmentArgs>()

    val args: FullScreenPreviewFragmentArgs
        get() = viewModelDelegate.value

    /**
     * Built from requireView and reset after the view lifecycle ends, so it may only be read while
     * a view exists; each new view gets a fresh binding.
     */
    private val binding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentFullScreenPreviewBinding.bind(fragment.requireView())
    }

    // Keeps the timeline view in sync with the preview state
    private val timelineHelperLazy = lazy {
        // Created on first use and kept across view recreation; seeks update the playhead, and
        // zoom changes are copied into the Preview state but dropped while Idle.
        TimelineState(
            onSeek = { seconds -> viewModel.updatePlayhead(seconds) },
            onZoom = { zoomLevel ->
                val s = viewModel.state as? FullScreenPreviewState.Preview
                if (s != null) viewModel.updateState(s.copy(zoomLevel = zoomLevel))
            }
        )
    }

    /**
     * Stops streaming and releases the screen-on flag when the view goes away; the isInitialized
     * check avoids creating the helper just to clear it, and clearing its timeline stops it
     * holding the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.postAction(FullScreenPreviewEvent.ExitPreview)
        TimelineUtils.clearKeepScreenOn(this)
        if (timelineHelperLazy.isInitialized()) {
            timelineHelperLazy.value.timeline = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation with saved state, playback is started again if the view model still
        // reports playing.
        if (savedInstanceState != null) {
            viewModel.apply {
                if (isPlaying) postAction(FullScreenPreviewEvent.StartPlayback)
            }
        }

        // Horizontal previews are shown in landscape
        if (args.isHorizontal) {
            val currentOrientation = requireActivity().resources.configuration.orientation
            if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } else {
            lockPortraitOrientation(requireActivity())
        }

        // Back and the reduce button both call onBackClicked, leaving the exit to the view model.
        addOnBackPressedCallback {
            viewModel.onBackClicked()
        }

        with(binding) {
            previewPlayer.setPlayerBackgroundColor(
                ContextCompat.getColor(view.context, R.color.background)
            )
            // Player play/pause changes are copied into the Preview state, so the button icon
            // follows the player; they are ignored while Idle.
            previewPlayer.setOnIsPlayingChangeListener { isPlaying ->
                val s = viewModel.state as? FullScreenPreviewState.Preview
                if (s != null) viewModel.updateState(s.copy(isPlaying = isPlaying))
            }
            previewPlayer.setOnPlayheadChangedListener { seconds ->
                viewModel.updatePlayhead(seconds)
            }
            playButton.setOnClickListener { viewModel.onPlayPauseClicked() }
            reduceButton.setOnClickListener { viewModel.onBackClicked() }

            // set the timeline
            val time = timeline
            // The helper gets this view's timeline before the scroll, zoom and first-layout hooks
            // that use it are attached.
            timelineHelperLazy.value.apply {
                timeline = time
                time.onScrolledListener = TimelineSeekHandler(this)
                time.onZoomedListener = TimelineZoomHandler(this)
                time.onFirstLayout = TimelineBindAction(this, time)
            }
            previewPlayer.setOnClickListener {
                viewModel.postAction(FullScreenPreviewEvent.ShowControls)
            }
        }
    }

    override fun handleAction(action: FullScreenPreviewEvent) {
        when (action) {
            is FullScreenPreviewEvent.NavigateBack -> {
                // The final playhead and zoom level go back under fixed keys to whoever listens on
                // args.requestKey, before this screen is popped.
                val result2 = bundleOf(
                    "result_key_playhead" to action.playhead,
                    "result_key_zoom_level" to action.zoomLevel,
                )
                setFragmentResult(args.requestKey, result2)
                findNavController().navigateUp()
            }
            // PausePlayback and ExitPreview both stop the streaming context fetched from Koin;
            // ResumePlayback only fades out the controls.
            FullScreenPreviewEvent.StartPlayback -> binding.previewPlayer.streamingPreview.refreshPlayback()
            FullScreenPreviewEvent.PausePlayback -> get<VeltatixContextWrapper>().streamingContext.stop(0)
            FullScreenPreviewEvent.ResumePlayback -> binding.controlGroup?.fadeOut()
            FullScreenPreviewEvent.ExitPreview -> get<VeltatixContextWrapper>().streamingContext.stop(0)
            // controlGroup is nullable in the binding, so these calls do nothing when the inflated
            // layout lacks it; otherwise a visible group fades out and a hidden one fades in.
            FullScreenPreviewEvent.ShowControls ->
                if (binding.controlGroup?.isVisible == true) {
                    binding.controlGroup?.fadeOut()
                } else {
                    binding.controlGroup?.fadeIn()
                }
        }
    }

    /**
     * Idle hides the player and controls; Preview pushes the project, playhead, button icon and
     * timeline state to the views on every render.
     */
    override fun render(state: FullScreenPreviewState) {
        when (state) {
            FullScreenPreviewState.Idle -> {
                with(binding) {
                    previewPlayer.hide()
                    controlGroup?.hide()
                }
            }
            is FullScreenPreviewState.Preview -> {
                with(binding) {
                    previewPlayer.applyTimeline(state.project.textStyle)
                    previewPlayer.setPlayhead(state.playhead)

                    // Play/pause button
                    playButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            if (state.isPlaying) {
                                R.drawable.ic_pause
                            } else {
                                R.drawable.ic_play
                            }
                        )
                    )

                    // Timeline
                    val timelineHelper = timelineHelperLazy.value
                    val timelineManagerState = FullScreenPreviewTimelineManagerState(
                        timelineDescription = state.project.textStyle,
                        playhead = state.playhead,
                        zoomLevel = state.zoomLevel,
                        duration = state.project.textStyle.getDurationMicros()
                    )

                    // The timeline is rebound only when the new target is not equal to the last
                    // one. For example, a playhead moving from 1.5 to 2.0 rebinds, while a repeat
                    // of the same state skips bindState.
                    if (timelineHelper.target != timelineManagerState) {
                        timelineHelper.target = timelineManagerState
                        timelineHelper.timeline?.bindState(
                            timelineHelper.buildWindow(
                                timelineManagerState
                            )
                        )
                    }
                    // The screen is kept on only while playing; pausing clears the flag, as
                    // onDestroyView also does.
                    if (state.isPlaying) {
                        TimelineUtils.keepScreenOn(this@FullScreenPreviewFragment)
                    } else {
                        TimelineUtils.clearKeepScreenOn(this@FullScreenPreviewFragment)
                    }
                }
            }
        }
    }

    companion object
}
