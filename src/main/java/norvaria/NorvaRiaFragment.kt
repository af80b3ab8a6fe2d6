package norvaria

import android.os.Bundle
import android.view.View
import com.dormevan.splice.databinding.FragmentNorvaRiaNewBinding
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.splice.video.editor.R
import music.navigation.NavigationEvent
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The layout id given to the base class must be the one FragmentNorvaRiaNewBinding binds
 * to, since the binding only wraps an already-inflated view.
 */
class NorvaRiaFragment : PermissionFragment<NorvaRiaState, NorvaRiaAction>(R.layout.fragment_music_categories_new) {
    override val viewModel: NorvaRiaViewModel by viewModel()
    private val binding: FragmentNorvaRiaNewBinding by viewBinding(FragmentNorvaRiaNewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is only usable once the view exists, so listeners are attached here rather
        // than earlier.
        binding.navigateToImportedMusic.setOnClickListener(
            View.OnClickListener {
                viewModel.musicNavigator.dispatch(NavigationEvent.DoneEvent)
        })
    }

    override fun render(state: NorvaRiaState) {
        // NorvaRiaState carries nothing to show.
    }

    override fun handleAction(action: NorvaRiaAction) {
        // The view model posts no actions.
    }
}
