/*
 * Shows the songs of one music collection in a paged list with preview playback, and returns the
 * chosen song to the screen that opened it. onViewCreated wires each adapter callback into the
 * view model and streams the collection's songs into CollectionStateCollector while the view is
 * resumed. render switches between the list and an error group, and handleAction handles one-shot
 * events such as selection, tooltips and page loads. onStart and onStop pair up network-callback
 * registration and a flag that remembers whether playback should resume. Paging can start from
 * three places: the scroll listener, a newly available network, or LoadNextPageEvent, and all of
 * them go through checkLoadMore.
 */
package com.dormevan.splice.music

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import catalogmusic.CatalogMusicDelegate
import com.dormevan.splice.databinding.FragmentMusicCollectionDetailsBinding
import app.ui.binding.RecyclerBinding
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.dormevan.splice.utils.ToggleableLinearLayoutManager
import com.bumptech.glide.Glide
import com.splice.video.editor.R
import displayutils.density
import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.music.details.CollectionStateCollector
import app.music.details.LoadMoreScrollListener
import app.music.details.MusicCollectionDetailsFragmentArgs
import app.music.details.MusicCollectionDetailsViewModel
import app.music.details.MusicCollectionTouchListener
import app.music.details.MusicCollectionUiEvent
import app.music.details.ScreenContent
import app.music.model.MusicListItem
import app.music.ui.SongListAdapter
import app.music.ui.TooltipManager
import app.music.ui.resetTooltipHidingJob
import app.music.details.ScrolledToBottomLambda
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import extensions.clearKeepScreenOn
import extensions.keepScreenOn
import app.tracks.PlayerState
import app.ui.fadeIn
import app.ui.hide
import app.ui.invisible
import app.ui.show

class MusicCollectionDetailsFragment :
    PermissionFragment<ScreenContent, MusicCollectionUiEvent>(R.layout.fragment_music_collection_details) {

    private val binding by viewBinding(FragmentMusicCollectionDetailsBinding::bind)
    /**
     * Bound to the same root as binding in onViewCreated, and used to reach the tracks
     * RecyclerView.
     */
    private lateinit var contentBinding: RecyclerBinding
    /**
     * The parameter lambda runs only on first access to viewModel, and the args delegate already
     * exists by then, so the collection from the navigation arguments is passed to the view model.
     */
    override val viewModel: MusicCollectionDetailsViewModel by viewModel<MusicCollectionDetailsViewModel> {
        parametersOf(args.collection)
    }
    private lateinit var songsAdapter: SongListAdapter
    private val args: MusicCollectionDetailsFragmentArgs by navArgs()
    /**
     * Kept as a field so that init can switch list scrolling on or off with isScrollEnabled on
     * each render.
     */
    private lateinit var tracksListRecyclerViewLayoutManager: ToggleableLinearLayoutManager
    private lateinit var vocalsTooltipManager: TooltipManager

    override fun onPause() {
        super.onPause()
        // onPause runs before onStop, so the player state that onStop reads is the state after
        // this release call.
        viewModel.releaseMusicPlayerUseCase()
    }

    override fun onStop() {
        super.onStop()
        clearKeepScreenOn()
        val connectivityManager =
            ContextCompat.getSystemService(requireContext(), ConnectivityManager::class.java)
        // Unregisters the same networkCallback instance that onStart registered, so each start and
        // stop cycle leaves at most one registration.
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        viewModel.state?.let { state ->
            viewModel.updateState(state.copy(
                playbackState = state.playbackState.copy(
                    playOnViewResumed = state.playbackState.audioPlayerState == PlayerState.PLAYING
                )
            ))
            viewModel.pauseMusicPlayerUseCase()
        }
    }

    override fun onStart() {
        super.onStart()
        // Several transport types in one request match a network that has any of them, so Wi-Fi or
        // cellular with internet capability both trigger onAvailable.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val connectivityManager =
            ContextCompat.getSystemService(requireContext(), ConnectivityManager::class.java)
        connectivityManager?.registerNetworkCallback(
            networkRequest,
            networkCallback
        )
        viewModel.state?.let { state ->
            if (state.playbackState.playOnViewResumed) {
                // Playback restarts only if onStop recorded that audio was playing when the screen
                // stopped.
                viewModel.playMusicPlayerUseCase()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentBinding = RecyclerBinding.bind(binding.root)
        lifecycleScope.launch {
            // Collection begins each time the view reaches RESUMED and is cancelled when it drops
            // below RESUMED, so songs are observed only while the screen is in the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                with(viewModel) {
                    val catalogAssetId = collection.identifier
                    getSongsInCollectionUseCase.observe(catalogAssetId).collect(
                        CollectionStateCollector(this@with)
                    )
                }
            }
        }
        songsAdapter = SongListAdapter(
            args.textToShowOnSongButton,
            onSongClicked = { songUIModel ->
                viewModel.run {
                    val selectedSongId = songUIModel.id
                    state?.let {
                        val shouldLoad =
                            it.selectedSong?.identifier != selectedSongId
                        if (shouldLoad) {
                            playSong(selectedSongId)
                        }
                    }
                }
            },
            onAddSongClicked = {
                viewModel.run {
                    state?.let {
                        // Playback always pauses first; SelectSong is posted only when a song is
                        // selected, otherwise the tap just pauses.
                        pauseMusicPlayerUseCase()
                        it.selectedSong?.let { selectedSong ->
                            postAction(MusicCollectionUiEvent.SelectSong(selectedSong))
                        }
                    }
                }
            },
            onPlayerClicked = { songId ->
                viewModel.run {
                    state?.let {
                        // The player button toggles play and pause for the song that is already
                        // selected; on any other row it switches playback to that song.
                        if (it.playbackState.selectedId == songId) {
                            toggleMusicPlayerUseCase()
                        } else {
                            playSong(songId)
                        }
                    }
                }
            },
            onMicClicked = { info ->
                viewModel.run {
                    state?.let {
                        // The visibility flag is set before the event is posted, and
                        // TooltipManager's onHidden clears it again.
                        updateState(newState = it.copy(isVocalsTooltipVisible = true))
                        postAction(MusicCollectionUiEvent.ShowVocalsTooltip(info))
                    }
                }
            }
        )
        // All view setup, including the layout manager and adapter, runs only while the fragment
        // has a context.
        context?.let { applicationContext ->
            binding.run {
                vocalsTooltipManager = TooltipManager(
                    view = vocalsTooltip,
                    onHidden = {
                        viewModel.run {
                            state?.let {
                                updateState(newState = it.copy(isVocalsTooltipVisible = false))
                            }
                        }
                    })
                // Touches on the interceptor view go to a listener that holds a reference to this
                // fragment.
                interceptorView.setOnTouchListener(MusicCollectionTouchListener(this@MusicCollectionDetailsFragment))
                collapsedToolbar.navigationIcon =
                    ContextCompat.getDrawable(applicationContext, R.drawable.ic_back)
                collapsedToolbar.setNavigationOnClickListener { findNavController().navigateUp() }
                collapsedToolbar.title = args.collection.name
                // songsCount is used both to pick the plural form and as the format argument, so 1
                // selects the singular string and 12 the plural one.
                expandedSubtitle.text =
                    resources.getQuantityString(
                        R.plurals.music_collection_num_tracks,
                        args.collection.songsCount,
                        args.collection.songsCount
                    )
                retryButton.setOnClickListener { viewModel.onRetryClicked() }
                cancelButton.setOnClickListener { findNavController().navigateUp() }
                collectionCoverImage.let {
                    Glide.with(it)
                        .load(args.collection.imageUrl)
                        .placeholder(AppUtils.toGradientDrawable(args.collection.coverPlaceholder))
                        .apply(CatalogMusicDelegate.requestOptions())
                        .into(it)
                }
                // With no item animator, changes from submitList appear without change animations.
                contentBinding.tracksListRecyclerView.itemAnimator = null
                tracksListRecyclerViewLayoutManager =
                    ToggleableLinearLayoutManager(applicationContext)
                contentBinding.tracksListRecyclerView.layoutManager = tracksListRecyclerViewLayoutManager
                contentBinding.tracksListRecyclerView.adapter = songsAdapter
                // This scroll listener is one of the three paging triggers that reach
                // checkLoadMore.
                contentBinding.tracksListRecyclerView.addOnScrollListener(
                    LoadMoreScrollListener(this@MusicCollectionDetailsFragment)
                )
            }
        }
    }

    override fun render(state: ScreenContent) {
        when (state) {
            is ScreenContent.ShowContent -> {
                init(
                    state.shouldContentScroll,
                    state.contentToShow,
                    state.shouldKeepScreenOn
                )
            }

            is ScreenContent.Empty -> onError()
        }
    }

    override fun handleAction(action: MusicCollectionUiEvent) {
        when (action) {
            is MusicCollectionUiEvent.SelectSong -> {
                // The result goes under the request key the caller supplied, with the song stored
                // as "result_key_song", and it is set before navigating up so the caller receives
                // it.
                setFragmentResult(
                    requestKey = args.requestKey,
                    result =
                    bundleOf("result_key_song" to action.selectedSong)
                )
                findNavController().navigateUp()
            }

            is MusicCollectionUiEvent.DismissEvent -> findNavController().navigateUp()

            is MusicCollectionUiEvent.ShowVocalsTooltip -> {
                vocalsTooltipManager.run {
                    // Places the tooltip above and to the left of the tapped position
                    action.tooltipPosition?.let { info ->
                        val xCoordinate =
                            info.first.toDouble() - view.measuredWidth + 16 * density(view)
                        val yCoordinate =
                            info.second.toDouble() - view.measuredHeight - 4 * density(view)

                        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            setMargins(xCoordinate.toInt(), yCoordinate.toInt(), 0, 0)
                        }
                    }

                    view.fadeIn(0L)
                    // Any pending hide job is cancelled before a new one is launched, so a repeat
                    // tap restarts the hiding countdown instead of stacking jobs; the job is tied
                    // to the view's lifecycle.
                    if (isVisible) {
                        hideJob?.cancel()
                        hideJob = viewLifecycleOwner.lifecycleScope.launch { resetTooltipHidingJob() }
                    }
                }
            }

            MusicCollectionUiEvent.DismissTooltipEvent -> vocalsTooltipManager.run {
                // Dismissing hides the tooltip at once and cancels the pending hide job so that it
                // cannot run later.
                view.invisible()
                hideJob?.cancel()
            }

            MusicCollectionUiEvent.LoadNextPageEvent -> checkLoadMore()
        }
    }

    private fun init(
        shouldContentScroll: Boolean,
        contentToShow: List<MusicListItem>,
        shouldKeepScreenOn: Boolean
    ) {
        binding.run {
            connectionErrorGroup.hide()
            collectionContentLayout.show()
            // Scrolling is set from state on every render, so the view model decides whether the
            // list can scroll.
            tracksListRecyclerViewLayoutManager.isScrollEnabled = shouldContentScroll
            songsAdapter.submitList(contentToShow)
            // The keep-screen-on flag is applied again on every render, and onStop always clears
            // it.
            if (shouldKeepScreenOn) keepScreenOn() else clearKeepScreenOn()
        }
    }

    /**
     * The error group contains the retry button, which calls onRetryClicked, and the cancel
     * button, which navigates up.
     */
    private fun onError() {
        binding.run {
            collectionContentLayout.hide()
            connectionErrorGroup.show()
        }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // onAvailable runs on a ConnectivityManager thread, so the check moves to
            // lifecycleScope, which runs on the main thread, before it touches the RecyclerView.
            lifecycleScope.launch { checkLoadMore() }
        }
    }

    /**
     * A page loads when 20 or fewer items remain below the visible ones: with 50 items, 10 visible
     * and the first at 15, 50 − 15 − 10 = 25 and nothing loads; with the first at 25 the result is
     * 15 and the next page is requested. A layout manager that is not a LinearLayoutManager skips
     * the check.
     */
    private fun checkLoadMore() {
        (contentBinding.tracksListRecyclerView.layoutManager as? LinearLayoutManager)?.run {
            val visibleItemCount = childCount
            val totalItemCount = itemCount
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            val upperLimitToLoadMore = 20

            val nextPageTriggerANumberOfItemsBeforeReachingTheEnd =
                totalItemCount - firstVisibleItemPosition - visibleItemCount <= upperLimitToLoadMore
            if (nextPageTriggerANumberOfItemsBeforeReachingTheEnd) {
                viewModel.run {
                    state?.let {
                        if (canLoadMoreSongs()) {
                            // isContentLoading is set before the fetch starts, and
                            // ScrolledToBottomLambda receives the view model and the state
                            // snapshot it taken before that update; it runs in viewModelScope, so
                            // the load continues even if the view is destroyed.
                            updateState(newState = it.copy(isContentLoading = true))
                            viewModelScope.launch(block = ScrolledToBottomLambda(this, it))
                        }
                    }
                }
            }
        }
    }
}
