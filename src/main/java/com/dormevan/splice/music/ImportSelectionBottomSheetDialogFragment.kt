/*
 * Shows a bottom sheet that asks the user to choose between extracting and importing music, and
 * reports that choice back to the screen that opened it. Button taps go to the view model, which
 * answers with events. Each SetFragmentResult event is published as a fragment result under the
 * request key from the navigation arguments, with the chosen import type stored under
 * IMPORT_RESULT_TYPE_KEY.
 */
package com.dormevan.splice.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.dormevan.splice.databinding.MusicImportBottomSheetDialogFragmentBinding
import com.dormevan.splice.extensions.viewbinding.viewBinding
import app.music.details.ImportDialogEvent
import app.music.details.ImportSelectionBottomSheetDialogFragmentArgs
import app.music.details.MusicCollectionAction
import app.music.details.MusicCollectionActionHandler
import mvi.BottomSheetMviFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImportSelectionBottomSheetDialogFragment : BottomSheetMviFragment<MusicCollectionAction, ImportDialogEvent>() {

    /**
     * The lambda binds to an existing view instead of inflating one, so it depends on onCreateView
     * having created the layout first.
     */
    private val binding: MusicImportBottomSheetDialogFragmentBinding by viewBinding { view -> MusicImportBottomSheetDialogFragmentBinding.bind(view) }

    /**
     * Supplies requestKey, which the opening screen must listen on to receive the choice.
     */
    private val args by navArgs<ImportSelectionBottomSheetDialogFragmentArgs>()

    override val viewModel: MusicCollectionActionHandler by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching to the container; the binding property later binds to this
        // returned root.
        return MusicImportBottomSheetDialogFragmentBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.extractButton.setOnClickListener {
            viewModel.onExtractSelected()
        }

        binding.importButton.setOnClickListener {
            viewModel.onImportSelected()
        }
    }

    override fun handleAction(action: ImportDialogEvent) {
        when (action) {
            is ImportDialogEvent.SetFragmentResult -> {
                // The listener reads the choice back from this bundle using
                // IMPORT_RESULT_TYPE_KEY.
                setFragmentResult(
                    args.requestKey,
                    bundleOf(IMPORT_RESULT_TYPE_KEY to action.importType)
                )
            }
        }
    }

    override fun render(viewState: MusicCollectionAction) {
        when (viewState) {
            // The sheet is static, there is nothing to render.
            is MusicCollectionAction.Idle -> {
            }
        }
    }

    companion object {
        /**
         * Bundle key shared with result listeners, so renaming it stops them from finding the
         * choice.
         */
        const val IMPORT_RESULT_TYPE_KEY = "result_key_import_type"
    }
}
