/*
 * Runs the media picker screen: it shows the device gallery as a grid, lets the user collect picks
 * into a bucket strip, and hands the choice back to whoever opened it. The view model is created
 * with a media filter taken from the navigation arguments, and onStart seeds its state and starts
 * loading. render maps each PickerState onto the grid, the folder list and the error, empty and
 * permission panels. The next button turns the bucket into one SelectMediaEvent per operation.
 * handleAction carries out these events, either writing a fragment result under the caller's
 * request key and popping back, or moving on to project settings.
 */
package com.dormevan.splice.mediaselection

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsEvent
import navigation.navigateSafely
import app.media.AssetListAdapter
import app.media.BucketAssetAdapter
import app.media.EmptyAdapter
import app.media.FolderAdapter
import app.media.FolderSelectHandler
import app.media.NoOpAssetHandler
import app.media.PickerState
import app.media.PrePermissionDialog
import app.media.SelectMediaEvent
import app.media.SelectMediaFragmentArgs
import app.media.SelectMediaFragmentDirections
import app.media.SelectMediaState
import app.media.SelectMediaViewModel
import app.media.SelectionToggleHandler
import app.media5.MediaFilter
import app.media2.MediaItem
import theme.resolveThemeAttr
import utils.canScrollDown
import utils.canScrollUp
import app.ui.binding.FragmentSelectMediaBinding
import app.ui.fadeIn
import app.ui.fadeOut
import app.ui.hide
import app.ui.show
import com.dormevan.splice.extensions.viewbinding.FragmentViewBindingProperty
import com.dormevan.splice.project.settings.SelectedMedia
import com.google.android.material.tabs.TabLayout
import com.splice.video.editor.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mvi.Permission
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SelectMediaFragment : PermissionFragment<PickerState, SelectMediaEvent>(R.layout.fragment_select_media) {

    // Audio extraction only offers videos; every other operation starts on all media
    override val viewModel: SelectMediaViewModel by viewModel {
        // These parameters take effect only when the view model is first created; later filter
        // changes go through setMediaTypeFilter.
        parametersOf(
            if (navArgs.operation == SelectMediaOperation.EXTRACT_AUDIO) MediaFilter.VIDEOS else MediaFilter.ALL
        )
    }
    /**
     * Read lazily from the fragment arguments; the viewModel factory above reads it too, so the
     * arguments must be in place before the view model is first touched.
     */
    private val navArgs: SelectMediaFragmentArgs by navArgs()
    /**
     * Binds to requireView(), so the binding is only usable while the fragment's view exists, from
     * onViewCreated onward.
     */
    private val binding: FragmentSelectMediaBinding by FragmentViewBindingProperty { fragment: Fragment ->
        FragmentSelectMediaBinding.bind(fragment.requireView())
    }

    override fun onStart() {
        super.onStart()
        // Keeps any state that survived an earlier stop; otherwise it seeds a fresh one that
        // carries the requested operation.
        val state = viewModel.state ?: SelectMediaState(operation = navArgs.operation)
        viewModel.updateState(state)
        // Skipping load while one is already running stops a return to the screen mid-load from
        // starting a second load.
        if (!state.isLoading) {
            viewModel.load()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding

        binding.backButton.setOnClickListener {
            navigateBack()
        }
        // Nothing happens when there is no state yet. The operations use the bucket differently:
        // ADD_MEDIA and SELECT_INITIAL_MEDIA send the whole list, while REPLACE_MEDIA and
        // EXTRACT_AUDIO send only its first item.
        binding.nextButton.setOnClickListener {
            val state = viewModel.state ?: return@setOnClickListener
            val requestKey = navArgs.requestKey
            val assetId = navArgs.assetId
            when (navArgs.operation) {
                SelectMediaOperation.ADD_MEDIA -> {
                    val mediaItem = state.bucketAssets
                    // Without a request key there is no one to deliver the result to, so the click
                    // is dropped.
                    val action = if (requestKey != null) {
                        SelectMediaEvent.SetFragmentResultMedia(mediaItem, requestKey)
                    } else {
                        return@setOnClickListener
                    }
                    viewModel.postAction(action)
                }
                SelectMediaOperation.REPLACE_MEDIA -> {
                    val mediaItem = state.bucketAssets.firstOrNull() ?: return@setOnClickListener
                    // Replacing needs both the asset being replaced and the request key; if either
                    // is missing, the click does nothing.
                    val action = if (assetId != null && requestKey != null) {
                        SelectMediaEvent.SetFragmentResultAsset(mediaItem, assetId, requestKey)
                    } else {
                        return@setOnClickListener
                    }
                    viewModel.postAction(action)
                }
                SelectMediaOperation.SELECT_INITIAL_MEDIA -> {
                    // The analytics event is logged before the navigation event is posted.
                    viewModel.eventLogger.log(AnalyticsEvent.ProjectLoadingStarted)
                    val action = SelectMediaEvent.NavigateToProjectSettings(SelectedMedia(state.bucketAssets))
                    viewModel.postAction(action)
                }
                SelectMediaOperation.EXTRACT_AUDIO -> {
                    // If the first bucket item is not a video, the safe cast yields null and the
                    // click is ignored.
                    val mediaItem = state.bucketAssets.firstOrNull() as? MediaItem.Video ?: return@setOnClickListener
                    val action = if (requestKey != null) {
                        SelectMediaEvent.SetFragmentResultVideoAsset(mediaItem, requestKey)
                    } else {
                        return@setOnClickListener
                    }
                    viewModel.postAction(action)
                }
            }
        }

        binding.selectMediaOpensettingsContainer.positiveButton.setOnClickListener {
            openAppSettings()
        }
        binding.selectMediaAllowPermissionContainer.allowAccessButton.setOnClickListener {
            // The allow-access panel calls load with forceRequest set, while the retry button
            // below uses the default.
            viewModel.load(forceRequest = true)
        }
        binding.selectMediaErrorStateContainer.cryingFaceRetryButton.setOnClickListener {
            viewModel.load()
        }

        // The column count comes from an integer resource, so it can differ between
        // configurations.
        binding.assetsGrid.layoutManager =
            GridLayoutManager(
                binding.assetsGrid.context,
                binding.assetsGrid.context.resources.getInteger(R.integer.select_media_columns)
            )

        // Shows or hides the fade gradients at each end of the bucket strip as it scrolls.
        binding.bucket.addOnScrollListener(BucketScrollListener(binding))

        binding.mediaTypeFilter.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab positions 0, 1 and 2 map to ALL, PHOTOS and VIDEOS, the reverse of
                // mediaTypeToTabIndex; a null tab or any other position is ignored.
                when (tab?.position) {
                    0 -> viewModel.setMediaTypeFilter(MediaFilter.ALL)
                    1 -> viewModel.setMediaTypeFilter(MediaFilter.PHOTOS)
                    2 -> viewModel.setMediaTypeFilter(MediaFilter.VIDEOS)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) { /* ignore */ }
            override fun onTabReselected(tab: TabLayout.Tab?) { /* ignore */ }
        })

        binding.folderSelectionButton.setOnClickListener {
            viewModel.toggleFolderList()
        }

        // This is the layout before any state arrives. The grid holds an EmptyAdapter until the
        // first Content render swaps in the real adapter, and next stays hidden until the bucket
        // has items.
        binding.selectMediaContentContainer.show()
        binding.assetsGrid.adapter = EmptyAdapter()
        binding.nextButton.hide()
    }

    /**
     * Falls back to 0 when the theme does not resolve colorSurface.
     */
    override val statusBarColor: Int
        get() = requireContext().resolveThemeAttr(R.attr.colorSurface)
            ?: 0

    override fun handleAction(action: SelectMediaEvent) {
        when (action) {
            is SelectMediaEvent.SetFragmentResultAsset -> {
                // The replaced asset's id travels beside the media, so the caller can tell which
                // asset to swap.
                setFragmentResult(
                    action.requestKey,
                    bundleOf(
                        "result_key_media" to action.selectedAsset,
                        "result_key_asset_id" to action.assetId
                    )
                )
                findNavController().popBackStack()
            }
            is SelectMediaEvent.SetFragmentResultMedia -> {
                // An empty selection pops back without setting any result, so no listener on the
                // request key is called.
                if (action.selectedMedia.isNotEmpty()) {
                    setFragmentResult(
                        action.requestKey,
                        bundleOf(
                            "result_key_media" to action.selectedMedia,
                        )
                    )
                }
                findNavController().popBackStack()
            }
            is SelectMediaEvent.SetFragmentResultVideoAsset -> {
                setFragmentResult(
                    action.requestKey,
                    bundleOf(
                        "result_key_media" to action.selectedAsset
                    )
                )
                findNavController().popBackStack()
            }
            is SelectMediaEvent.NavigateToProjectSettings -> {
                // The two trailing nulls fill the direction's remaining arguments; only the
                // selected media is passed.
                findNavController().navigateSafely(
                    SelectMediaFragmentDirections.ActionSelectMediaFragmentToProjectSettingsFragment(
                        action.selectedMedia, null, null
                    )
                )
            }
            // NavigateBack goes up through navigateBack, whereas Close pops the back stack
            // directly.
            SelectMediaEvent.NavigateBack -> navigateBack()
            SelectMediaEvent.Close -> findNavController().popBackStack()
        }
    }

    override fun render(state: PickerState) {
        val binding = binding
        when (state) {
            // Loading leaves the current views exactly as they are.
            PickerState.Loading -> {
            }
            is PickerState.Content -> {
                binding.selectMediaErrorStateContainer.root.hide()
                binding.selectMediaEmptyStateContainer.root.hide()
                binding.selectMediaAllowPermissionContainer.root.hide()
                binding.selectMediaOpensettingsContainer.root.hide()
                binding.folderList.fadeOut(shortAnimationDuration)
                // The real adapters are installed only on the first Content render. Later renders
                // reuse them, which the casts below depend on, because the bucket adapter is
                // created in the same step.
                if (binding.assetsGrid.adapter !is AssetListAdapter) {
                    binding.assetsGrid.adapter = AssetListAdapter(SelectionToggleHandler(this))
                    binding.bucket.adapter = BucketAssetAdapter(NoOpAssetHandler)
                }
                binding.assetsGrid.show()
                binding.selectMediaContentContainer.show()
                (binding.assetsGrid.adapter as AssetListAdapter).also {
                    it.assets = state.gridAssets
                    // The asset list is replaced wholesale, so the entire grid is redrawn on every
                    // Content render.
                    it.notifyDataSetChanged()
                }
                // The next button and the bucket strip appear together once the state reports
                // bucket assets.
                binding.nextButton.isVisible = state.hasBucketAssets
                binding.bucket.isVisible = state.hasBucketAssets
                (binding.bucket.adapter as BucketAssetAdapter).submitList(state.bucketAssets)

                binding.mediaTypeFilter.isVisible = state.showFilters
                if (state.showFilters) {
                    binding.selectTab(state.mediaTypeFilter)
                }

                binding.folderSelectionButton.show()
                binding.selectedFolder.show()
                // A null folder means the whole gallery, which is shown with the gallery label.
                binding.selectedFolder.text = state.selectedFolder
                    ?: requireContext().getString(R.string.select_media_gallery)

                // Turn the caret back if the folder list was left open
                if (binding.folderCaret.rotationX != 0f) {
                    // For example, if a FolderList render left the caret at 180, this turns it
                    // back to 0; at 0 it is left alone.
                    binding.folderCaret.rotate()
                }
            }
            PickerState.Idle -> {
                // Idle shows the error panel, whose retry button calls load again, and hides the
                // grid and the next button.
                binding.selectMediaErrorStateContainer.root.show()
                binding.selectMediaEmptyStateContainer.root.hide()
                binding.assetsGrid.hide()
                binding.nextButton.hide()
                binding.selectMediaAllowPermissionContainer.root.hide()
                binding.selectMediaOpensettingsContainer.root.hide()
            }
            is PickerState.Empty -> {
                binding.selectMediaEmptyStateContainer.root.show()
                binding.selectMediaErrorStateContainer.root.hide()
                binding.assetsGrid.hide()
                binding.selectMediaAllowPermissionContainer.root.hide()
                binding.selectMediaOpensettingsContainer.root.hide()

                // The filter tabs and folder label stay usable here, so the user can leave an
                // empty result by switching filter or folder.
                binding.mediaTypeFilter.isVisible = state.showFilters
                if (state.showFilters) {
                    binding.selectTab(state.mediaTypeFilter)
                }

                binding.selectedFolder.show()
                binding.selectedFolder.text = state.selectedFolder
                    ?: requireContext().getString(R.string.select_media_gallery)
                binding.folderList.fadeOut(shortAnimationDuration)
                if (binding.folderCaret.rotationX != 0f) {
                    binding.folderCaret.rotate()
                }
            }
            is PickerState.FolderList -> {
                binding.selectMediaErrorStateContainer.root.hide()
                binding.selectMediaEmptyStateContainer.root.hide()
                binding.selectMediaAllowPermissionContainer.root.hide()
                binding.selectMediaOpensettingsContainer.root.hide()

                // The folder label is hidden while the list is open, and Content and Empty renders
                // show it again.
                binding.selectedFolder.hide()
                binding.folderList.fadeIn(shortAnimationDuration)
                // A new FolderAdapter is built on every FolderList render rather than reused.
                binding.folderList.adapter = FolderAdapter(FolderSelectHandler(this))
                (binding.folderList.adapter as FolderAdapter).submitList(state.folders)
                // Unlike the Content and Empty branches, this flips the caret without checking its
                // current angle.
                binding.folderCaret.rotate()
            }
        }
    }

    override fun onPermissionDenied(permission: Permission, shouldShowRationale: Boolean) {
        val binding = binding

        binding.nextButton.hide()
        binding.assetsGrid.hide()
        binding.selectMediaEmptyStateContainer.root.hide()
        binding.selectMediaErrorStateContainer.root.hide()
        // When shouldShowRationale is true, the open-settings panel is shown; otherwise the
        // allow-access panel is shown. Either way, the grid and the other panels are hidden.
        if (shouldShowRationale) {
            binding.selectMediaAllowPermissionContainer.root.hide()
            binding.selectMediaOpensettingsContainer.root.show()
        } else {
            binding.selectMediaAllowPermissionContainer.root.show()
            binding.selectMediaOpensettingsContainer.root.hide()
        }
    }

    override fun showRationale(
        permission: Permission,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ) {
        // The block waits until the view is resumed, then pauses 500 ms before showing the dialog.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            delay(500L)

            val dialog = PrePermissionDialog()
            // The dialog cannot be dismissed by back or an outside tap, so the user must answer
            // through its buttons.
            dialog.isCancelable = false
            dialog.show(childFragmentManager, "PrePermissionDialog")
            // The listener is registered on the dialog's own fragment manager under
            // REQUEST_PERMISSION. EVENT 1 runs onPositive, 2 runs onNegative, and any other value
            // throws IllegalStateException.
            dialog.setFragmentResultListener("REQUEST_PERMISSION") { requestKey, bundle ->
                if (requestKey == "REQUEST_PERMISSION") {
                    when (bundle.getInt("EVENT")) {
                        1 -> onPositive()
                        2 -> onNegative()
                        else -> error("How did you end up here?")
                    }
                }
            }
        }
    }

    private fun FragmentSelectMediaBinding.selectTab(filter: MediaFilter) {
        // Returns early when the matching tab is already selected. Otherwise, selecting it fires
        // onTabSelected, which passes the same filter back to setMediaTypeFilter.
        if (this.mediaTypeFilter.selectedTabPosition == mediaTypeToTabIndex(filter)) {
            return
        }
        this.mediaTypeFilter.getTabAt(mediaTypeToTabIndex(filter))?.select()
    }

    /**
     * The mapping must match the tab order in onTabSelected; the when is exhaustive over
     * MediaFilter.
     */
    private fun mediaTypeToTabIndex(filter: MediaFilter): Int {
        return when (filter) {
            MediaFilter.ALL -> 0
            MediaFilter.PHOTOS -> 1
            MediaFilter.VIDEOS -> 2
        }
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    // Flips the folder caret; rotationX is 0 while the folder list is closed.
    private fun View.rotate() {
        rotationX = if (rotationX == 0f) 180f else 0f
    }

    /**
     * Holds the binding so it can reach the gradient views; it is recomputed on every scroll
     * callback.
     */
    private class BucketScrollListener(
        private val binding: FragmentSelectMediaBinding
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            binding.bucketGradientStart.isVisible = binding.bucket.canScrollUp()
            binding.bucketGradientEnd.isVisible = binding.bucket.canScrollDown()
        }
    }

    companion object {
        /**
         * Gives outside code access to the navigation arguments of a given fragment instance.
         */
        fun args(fragment: SelectMediaFragment): SelectMediaFragmentArgs = fragment.navArgs

        /**
         * Read once, in milliseconds, when the companion is initialized, and shared by every
         * fadeIn and fadeOut call in render.
         */
        private val shortAnimationDuration =
            Resources.getSystem().getInteger(android.R.integer.config_shortAnimTime).toLong()
    }
}
