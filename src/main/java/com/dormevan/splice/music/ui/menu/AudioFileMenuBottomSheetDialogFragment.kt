/*
 * Shows a bottom-sheet menu for one audio file with rename and delete buttons, and forwards each
 * click to a Koin-provided view model built from the file's id and name. The view model answers
 * with actions that handleAction turns into navigation. One action opens a text-edit screen
 * preloaded with the current name. The other hands the chosen option back to the caller under the
 * caller's request key and closes the menu. The state type is Nothing, so render can never be
 * called with a value.
 */
package com.dormevan.splice.music.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.audiomenu.AudioFileMenuBottomSheetDialogFragmentArgs
import app.audiomenu.AudioFileMenuBottomSheetDialogFragmentDirections
import app.audiomenu.AudioFileMenuAction
import app.audiomenu.AudioFileMenuViewModel
import com.dormevan.splice.databinding.AudioFileMenuBottomSheetDialogFragmentBinding
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.splice.video.editor.R
import mvi.BottomSheetMviFragment
import navigation.navigateSafely
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AudioFileMenuBottomSheetDialogFragment :
    BottomSheetMviFragment<Nothing, AudioFileMenuAction>() {

    private val binding: AudioFileMenuBottomSheetDialogFragmentBinding by viewBinding(AudioFileMenuBottomSheetDialogFragmentBinding::bind)

    // region: navController args
    private val args: AudioFileMenuBottomSheetDialogFragmentArgs by navArgs()
    // endregion: navController args

    override val viewModel: AudioFileMenuViewModel by viewModel {
        // The lambda runs lazily on first access to viewModel, so args is read only once the
        // fragment has its navigation arguments; the id and name are passed to the view model's
        // Koin definition in this positional order.
        parametersOf(args.audioFileId, args.audioFileName)
    }

    // region life cycle functions
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return AudioFileMenuBottomSheetDialogFragmentBinding.inflate(inflater, container, false)
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.renameButton.setOnClickListener {
            viewModel.onRenameClicked()
        }

        binding.deleteButton.setOnClickListener {
            viewModel.onDeleteClicked()
        }
    }

    override fun handleAction(action: AudioFileMenuAction) {
        when (val event = action) {
            is AudioFileMenuAction.OpenEditPage -> {
                // The edit screen is told to answer under REQUEST_KEY_CHANGE_AUDIO_FILE rather
                // than args.requestKey, so a listener for the renamed text must register for this
                // key.
                findNavController().navigateSafely(
                    AudioFileMenuBottomSheetDialogFragmentDirections.actionAudioFileMenuToEditText(
                        requestKey = REQUEST_KEY_CHANGE_AUDIO_FILE,
                        text = event.audioFileName,
                        toolbarTitle = getString(R.string.project_menu_rename),
                        imeOptions = 6,
                        maxTextLength = 100,
                    )
                )
            }
            is AudioFileMenuAction.NavigateBackWithResult -> {
                // The result is stored before navigateUp so it is already waiting for the listener
                // registered under args.requestKey when this menu leaves the back stack.
                setFragmentResult(
                    args.requestKey,
                    bundleOf(
                        RESULT_KEY_AUDIO_FILE_MENU to event.selectedOption,
                    ),
                )
                findNavController().navigateUp()
            }
        }
    }

    // endregion: life cycle functions

    override fun render(viewState: Nothing) { }

    /**
     * Both keys are internal so code in the same module can register for the rename result or read
     * the chosen option from the bundle.
     */
    companion object {
        internal const val REQUEST_KEY_CHANGE_AUDIO_FILE = "request_key_change_audio_file_name"
        internal const val RESULT_KEY_AUDIO_FILE_MENU = "result_key_audio_file_menu"
    }
}
