/*
 * Runs the imported music screen and wires its rename button. handleAction turns a
 * NavigateToRenameMusic action into navigation to an edit-text screen that is prefilled with the
 * action's text. It also passes a request key, the rename title, the Done IME action and a
 * 100-character limit.
 */
package ui.importedmusic

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.clicklisteners.EditToolbarClickListener
import navigation.navigateSafely
import com.dormevan.splice.databinding.FragmentImportedMusicBinding
import com.dormevan.splice.extensions.viewbinding.FragmentViewBindingProperty
import com.splice.video.editor.R
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import music.navigation.MusicFragmentDirections

class ImportedMusicFragment :
    PermissionFragment<ViewState, MusicAction>(R.layout.fragment_imported_music) {

    override val viewModel: ImportedMusicViewModel by viewModel()

    /**
     * The binding is built from requireView, so it may only be read once the view exists, from
     * onViewCreated onward.
     */
    private val binding: FragmentImportedMusicBinding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentImportedMusicBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener gets this fragment and the value 4 as given; the rename flow then continues
        // through handleAction.
        binding.buttonRename.setOnClickListener(EditToolbarClickListener(this, 4))
    }

    override fun handleAction(action: MusicAction) {
        when (action) {
            is MusicAction.NavigateToRenameMusic -> {
                // The edit screen reports its result under this request key, so any listener for
                // the new name must use the same string.
                findNavController().navigateSafely(
                    MusicFragmentDirections.ActionMusicFragmentToEditTextFragment(
                        requestKey = "change_music_file_name",
                        text = action.text,
                        toolbarTitle = getString(R.string.project_menu_rename),
                        imeOptions = EditorInfo.IME_ACTION_DONE,
                        maxTextLength = 100
                    )
                )
            }
        }
    }

    override fun render(state: ViewState) {
        // ViewState carries nothing, so there is nothing to draw.
    }

    companion object
}
