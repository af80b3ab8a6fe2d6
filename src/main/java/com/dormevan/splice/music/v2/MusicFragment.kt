/*
 * Hosts a stack of music screens inside a child fragment container, driven by destinations of
 * MusicFragmentViewModel. handleAction either swaps a new child screen into the container and adds
 * it to the child back stack, or closes. Back presses are not handled directly but posted to the
 * view model as a close destination. Closing pops the child stack while more than one entry
 * remains, otherwise leaves this fragment through the navigation controller.
 */
package com.dormevan.splice.music.v2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dormevan.splice.databinding.FragmentMusicNewBinding
import com.dormevan.splice.extensions.viewbinding.FragmentViewBindingProperty
import com.splice.video.editor.R
import extensions.addOnBackPressedCallback
import music.navigation.MusicFragmentDestination
import music.navigation.MusicFragmentDestination.ScreenDestination
import music.navigation.MusicFragmentState
import music.navigation.MusicFragmentViewModel
import mvi.PermissionFragment
import norvaria.NorvaRiaFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.importedmusic.ImportedMusicFragment

class MusicFragment : PermissionFragment<MusicFragmentState, MusicFragmentDestination>(R.layout.fragment_music_new) {
    override val viewModel: MusicFragmentViewModel by viewModel()
    /**
     * Bound lazily from requireView, so it must only be read once the fragment's view exists.
     */
    private val binding: FragmentMusicNewBinding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentMusicNewBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addOnBackPressedCallback { handleBack() }
    }

    override fun handleAction(action: MusicFragmentDestination) {
        when (action) {
            MusicFragmentDestination.CloseDestination -> {
                // With Home then Editor pushed the count is 2, so one pop returns to Home; with
                // only the first screen (count 1) the whole fragment is left instead of emptying
                // the container.
                if (childFragmentManager.backStackEntryCount > 1) {
                    childFragmentManager.popBackStack()
                } else {
                    findNavController().navigateUp()
                }
            }
            is ScreenDestination -> {
                val screen = getScreen(action)

                // Each screen replaces the container content and is pushed with a null name, so
                // each popBackStack undoes exactly one replace, animated with the pop animations.
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.nav_default_enter_anim,
                        R.anim.nav_default_exit_anim,
                        R.anim.nav_default_pop_enter_anim,
                        R.anim.nav_default_pop_exit_anim
                    )
                    .replace(binding.mainFragmentContainer.id, screen)
                    .setReorderingAllowed(true)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    override fun render(state: MusicFragmentState) {
        TODO("Not yet implemented")
    }

    /**
     * A new fragment instance is built for every destination; the when is exhaustive, so any added
     * ScreenDestination must be mapped here.
     */
    private fun getScreen(screenDestination: ScreenDestination): PermissionFragment<*, *> {
        return when (screenDestination) {
            ScreenDestination.HomeScreen -> NorvaRiaFragment()
            ScreenDestination.TrimScreen -> TODO()
            ScreenDestination.EditorScreen -> ImportedMusicFragment()
            ScreenDestination.EffectsScreen -> TODO()
            ScreenDestination.SearchScreen -> TODO()
        }
    }

    private fun handleBack() {
        viewModel.postAction(MusicFragmentDestination.CloseDestination)
    }
}
