/*
 * Runs a bottom-sheet dialog that tracks reversing an audio or video file, with the view model
 * built from the media type and source path. render switches between three view groups for
 * progress, success and failure. handleAction reports outcomes to the caller as a fragment result
 * under args.requestKey. The buttons feed the view model: cancel stops the process and closes,
 * retry restarts it, and done calls finishView, while the failure cancel button closes without
 * sending any result. Touches outside the sheet do not cancel it, and back presses are handed to
 * ReverseBackPressCallback.
 */
package com.dormevan.splice.music.ui.reverse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import app.ui.hide
import app.ui.show
import com.dormevan.splice.databinding.DialogReverseMediaBinding
import com.dormevan.splice.domain.media.ReverseMediaType
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.splice.video.editor.R
import extensions.addBackPressCallback
import mvi.BottomSheetMviFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import reverse.media.ReverseBackPressCallback
import reverse.media.ReverseMediaBottomSheetDialogFragmentArgs
import reverse.media.ReverseMediaViewModel
import reverse.media.ReverseState
import reverse.media.ReverseUiEvent

class ReverseMediaBottomSheetDialogFragment :
    BottomSheetMviFragment<ReverseState, ReverseUiEvent>() {
    //
    // ui state managers
    //
    private val binding: DialogReverseMediaBinding by viewBinding { DialogReverseMediaBinding.bind(it) }

    //
    // navigation
    //
    private val args: ReverseMediaBottomSheetDialogFragmentArgs by navArgs()

    override val viewModel: ReverseMediaViewModel by viewModel {
        parametersOf(args.mediaType, args.sourceMediaPath)
    }

    //
    // life cycle functions
    //
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // In a DialogFragment the dialog already exists by the time onCreateView runs, so this
        // stops an outside tap from closing the sheet mid-process; it then closes through its
        // buttons, events or the back-press callback.
        dialog?.setCanceledOnTouchOutside(false)
        return DialogReverseMediaBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the two title texts depend on the media type; the rest of the layout and every
        // listener below are shared by audio and video.
        when (args.mediaType) {
            ReverseMediaType.AUDIO -> {
                binding.titleText.text = getString(R.string.reverse_audio_dialog_title)
                binding.successTitleText.text = getString(R.string.reverse_audio_dialog_success_title)
            }
            ReverseMediaType.VIDEO -> {
                binding.titleText.text = getString(R.string.reverse_video_dialog_title)
                binding.successTitleText.text = getString(R.string.reverse_video_dialog_success_title)
            }
        }

        binding.apply {
            cancelButton.setOnClickListener {
                viewModel.cancelProcess()
                // cancelProcess runs before dismiss so the view model is told to stop its work
                // before this fragment goes away.
                dismiss()
            }

            doneButton.setOnClickListener {
                viewModel.finishView()
            }

            failureCancelButton.setOnClickListener {
                dismiss()
            }

            retryButton.setOnClickListener {
                viewModel.retryProcess()
            }
        }

        addBackPressCallback(ReverseBackPressCallback(this))
    }

    override fun handleAction(action: ReverseUiEvent) {
        when (val event = action) {
            is ReverseUiEvent.ReverseUiEventResult.SetSuccess -> {
                // Success only sends the result and leaves the sheet open, unlike Cancelled, which
                // also dismisses.
                sendResult(event)
            }
            is ReverseUiEvent.ReverseUiEventResult.Cancelled -> {
                sendResult(event)
                dismiss()
            }
            is ReverseUiEvent.Dismissed -> dismiss()
        }
    }

    override fun render(viewState: ReverseState) {
        when (val state = viewState) {
            is ReverseState.Progress -> {
                binding.apply {
                    reverseProgressViews.show()
                    reverseSuccessViews.hide()
                    reverseFailureViews.hide()

                    // progressPercentage goes straight to the bar, so its scale has to match the
                    // bar's maximum.
                    progressBar.setProgress(state.progressPercentage)
                }
            }
            ReverseState.Completed -> {
                binding.apply {
                    reverseProgressViews.hide()
                    reverseSuccessViews.show()
                    reverseFailureViews.hide()
                }
            }
            ReverseState.Failed -> {
                binding.apply {
                    reverseProgressViews.hide()
                    reverseSuccessViews.hide()
                    reverseFailureViews.show()
                }
            }
        }
    }

    // region helpers
    private fun sendResult(event: ReverseUiEvent.ReverseUiEventResult) {
        // For example, success with path p yields {cancelled=false, path=p}, while cancel yields
        // {cancelled=true} with no path key at all, so a reader must check the cancelled flag
        // before reading the path.
        when (event) {
            is ReverseUiEvent.ReverseUiEventResult.SetSuccess -> {
                val reversedMediaPath = event.reversedMediaPath

                val bundle = bundleOf(
                    REVERSED_MEDIA_RESULT_CANCELLED to false,
                    REVERSED_MEDIA_RESULT_PATH to reversedMediaPath,
                )
                setFragmentResult(args.requestKey, bundle)
            }
            is ReverseUiEvent.ReverseUiEventResult.Cancelled -> {
                val bundle = bundleOf(
                    REVERSED_MEDIA_RESULT_CANCELLED to true,
                )
                setFragmentResult(args.requestKey, bundle)
            }
        }
    }

    companion object {
        internal const val REVERSED_MEDIA_RESULT_CANCELLED = "result_key_reversed_media_cancelled"
        internal const val REVERSED_MEDIA_RESULT_PATH = "result_key_reversed_media_path"
    }
}
