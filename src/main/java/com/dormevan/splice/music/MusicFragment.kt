/*
 * Lets the user choose music for a project. The choice can be a song from a preset collection or
 * one of their imported audio files, and the fragment also supports importing audio from documents
 * or extracting it from a video. The chosen asset goes back to the caller as a fragment result.
 * User input is forwarded to MusicViewModel, which sends back ContentState values that render
 * draws and one-off UiEvent values that handleAction turns into navigation, dialogs or the file
 * picker. Child screens are opened with request keys, and their answers arrive through fragment
 * result listeners registered in onViewCreated, plus one rename listener registered each time the
 * file menu opens. Lifecycle callbacks pause playback in onPause, resume it in onResume when it
 * was playing, and release the player in onDestroy.
 */
package com.dormevan.splice.music

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.dormevan.splice.databinding.FragmentMusicBinding
import com.dormevan.splice.extensions.viewbinding.viewBinding
import com.dormevan.splice.mediaselection.SelectMediaOperation
import com.google.android.material.tabs.TabLayout
import com.splice.video.editor.R
import analytics2.ActionKind
import navigation.navigateSafely
import extensions.addOnBackPressedCallback
import extensions.clearKeepScreenOn
import extensions.keepScreenOn
import app.util4.formatDate
import app.ui.hide
import app.ui.show
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.drawable.asAnimatedVectorDrawable
import theme.resolveThemeAttr
import app.music.details.MusicFragmentArgs
import app.music.details.MusicFragmentDirections
import app.music.details.MusicTab
import app.music.details.MusicViewModel
import app.music.details.MusicViewModelState
import app.music.model.CollectionListItem
import app.music.model.ContentState
import app.music.model.UiEvent
import app.music.ui.MusicAudioFileAdapter
import app.music.ui.MusicCollectionAdapter
import app.audiomenu.MenuOption
import app.media2.MediaItem
import app.tracks.PlayerState
import base.functional.Either
import music.model.Song
import mvi.PermissionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Date

/**
 * Fragment responsible for selecting the music collection for the project or for
 * importing a new audio file.
 */
class MusicFragment :
  PermissionFragment<ContentState, UiEvent>(R.layout.fragment_music) {

  /**
   * A non-null assetId means an existing asset is being replaced. It decides the view model's
   * action kind and the button and toolbar captions, and it is echoed back in the result bundle.
   * requestKey names the result the caller listens for.
   */
  val args by navArgs<MusicFragmentArgs>()

  /**
   * Koin builds the view model with the project id and ActionKind.Add when there is no assetId,
   * otherwise ActionKind.Change.
   */
  override val viewModel: MusicViewModel by viewModel {
    val editAction = if (args.assetId == null) ActionKind.Add else ActionKind.Change
    parametersOf(args.projectId, editAction)
  }

  val binding: FragmentMusicBinding by viewBinding(FragmentMusicBinding::bind)

  /**
   * Created with the fragment, before any view exists, so the grid's span lookup can query its
   * view types. A tapped collection is forwarded to the view model, which answers with
   * UiEvent.NavigateToCollection.
   */
  val collectionsAdapter = MusicCollectionAdapter { collection -> viewModel.onCollectionClicked(collection) }

  /**
   * Registered as a field initializer because Activity Result launchers must be registered before
   * the fragment is created. It is launched by UiEvent.Stop, and the picked document URIs go
   * straight to importAudioFiles.
   */
  val importAudioFilesLauncher =
    registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
      viewModel.importAudioFiles(uris)
    }

  override fun onPause() {
    super.onPause()

    // Drops the keep-screen-on flag that render may have set for the audio file list.
    clearKeepScreenOn()

    val state = viewModel.state
    if (state != null) {
      // The playing state is read and saved before pausePlayback runs. If pausePlayback ran first,
      // the player would no longer be PLAYING and playOnViewResumed would always be stored as
      // false.
      val audioFilePlaybackState = state.playbackState

      // Remember whether the audio file was playing, so that playback can be resumed when the
      // view is resumed
      viewModel.updateState(
        state.copy(
          playbackState =
          audioFilePlaybackState.copy(
            playOnViewResumed =
            audioFilePlaybackState.audioPlayerState == PlayerState.PLAYING
          )
        )
      )

      viewModel.pausePlayback()
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    // The player is released only when the fragment itself is destroyed, not when its view is, so
    // it survives a view teardown.
    viewModel.releaseAudioPlayer()
  }

  override fun onResume() {
    super.onResume()

    val state = viewModel.state
    // Playback resumes only on the imported files tab and only if onPause recorded that audio was
    // playing. Preset collections never auto-resume here.
    if (state != null &&
      state.currentTab == MusicTab.IMPORTED_AUDIO_FILES &&
      state.playbackState.playOnViewResumed
    ) {
      viewModel.resumePlayback()
    }
  }

  /**
   * Falls back to 0 when the theme does not resolve colorSurface.
   */
  override val statusBarColor: Int
    get() = requireContext().resolveThemeAttr(R.attr.colorSurface) ?: 0

  /**
   * Built in onViewCreated, so render and the click handlers must not run before the view exists,
   * or the lateinit access throws.
   */
  lateinit var audioFilesAdapter: MusicAudioFileAdapter

  /**
   * Set in onViewCreated and reused by every render branch that shows the toolbar.
   */
  lateinit var mainToolbarText: String

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The finish button reads "replace" when an asset is being replaced and "add" otherwise, the
    // same rule handleAction uses for collection details.
    val captionFinish =
      if (args.assetId != null) getString(R.string.replace_capital) else getString(R.string.add_capital)

    audioFilesAdapter =
      MusicAudioFileAdapter(captionFinish,
        onAudioFileClicked = {
          val audioFileId = it.identifier

          val state = viewModel.state
          if (state != null) {
            // Tapping the file that is already selected does nothing, so its prepared audio is not
            // reloaded.
            if (state.selectedAudioFile?.id != audioFileId) {
              viewModel.prepareAudioFile(audioFileId = audioFileId)
            }
          }
        },
        onImportClicked = { viewModel.onImportAudioFileClicked() },
        onPlayPauseClicked = { audioFileId ->
          val state = viewModel.state
          if (state != null) {
            // The play button toggles the file that is already loaded in the player. For any other
            // file it prepares that file instead.
            if (state.playbackState.selectedId == audioFileId) {
              viewModel.togglePlayback()
            } else {
              viewModel.prepareAudioFile(audioFileId)
            }
          }
        },
        onAudioFileMenuClicked = {
          viewModel.pausePlayback()
          viewModel.onAudioFileMenuClicked(it)
        })

    with(binding) {
      mainToolbarText = if (args.assetId != null) {
        getString(R.string.music_collections_replace_music)
      } else {
        getString(R.string.music_collections_add_music)
      }

      // Cancel goes through the view model, just like the system back press, so it decides whether
      // to dismiss.
      cancelButton.setOnClickListener { viewModel.onBackPressed() }

      // With a span count of 2, an item of view type 1 fills a whole row. Every other item takes
      // one cell, so those pair up two per row.
      val gridLayoutManager =
        GridLayoutManager(context, MUSIC_COLLECTIONS_GRID_SPAN_SIZE).apply {
          spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
              override fun getSpanSize(position: Int): Int {
                return if (collectionsAdapter.getItemViewType(position) == 1) {
                  MUSIC_COLLECTIONS_GRID_SPAN_SIZE // Take the whole row
                } else {
                  MUSIC_COLLECTIONS_DEFAULT_SPAN_SIZE // Take a single cell
                }
              }
            }
        }
      musicCollectionsGrid.layoutManager = gridLayoutManager
      musicCollectionsGrid.adapter = collectionsAdapter

      // The music loading overlay's cancel also goes through the view model's back handling.
      musicLoadingView.cancelButton.setOnClickListener { viewModel.onBackPressed() }

      with(collectionsLoadingView) {
        loadingTitle.text = getString(R.string.music_collections_loading_message)

        // Cancelling while collections load leaves the screen directly, without asking the view
        // model.
        cancelButton.setOnClickListener {
          findNavController().popBackStack()
        }
      }

      with(musicLoadingErrorView) {
        // The music loading error view has its own cancel and retry, both handled by the view
        // model.
        cancelButton.setOnClickListener { viewModel.onMusicLoadingErrorCancelled() }
        retryButton.setOnClickListener { viewModel.retryMusicLoading() }
        errorMessage.text = getString(R.string.project_loading_connection_error_message)
      }

      with(collectionsLoadingErrorView) {
        // Like the collections loading view, its cancel pops the back stack directly. Retry asks
        // the view model to reload the collections.
        cancelButton.setOnClickListener { findNavController().popBackStack() }
        retryButton.setOnClickListener { viewModel.retryCollectionsLoading() }
        errorMessage.text = getString(R.string.project_loading_connection_error_message)
      }
    }

    // Receives the choice made in the audio file menu sheet. Only a Delete option triggers an
    // action. A missing value, or one that is not a MenuOption, casts to null and is ignored.
    setFragmentResultListener(REQUEST_KEY_AUDIO_FILE_MENU_OPTION) { _, bundle ->
      val menuOption =
        bundle.getParcelable<Parcelable>(RESULT_KEY_AUDIO_FILE_MENU_OPTION) as? MenuOption

      when (menuOption) {
        is MenuOption.Delete -> {
          viewModel.onDeleteAudioFile(menuOption.audioFileId)
        }
        null -> {
        }
      }
    }

    // This key doubles as the request key passed to the media selection screen in UiEvent.Skip.
    // The picked video is named with the current time, where hh is the 12-hour clock hour, so
    // 15:05:09 gives 030509 in the time part.
    setFragmentResultListener(RESULT_KEY_EXTRACT_AUDIO) { _, bundle ->
      bundle.getParcelable<MediaItem.Video>(RESULT_KEY_MEDIA)?.let { video ->
        val date = formatDate(Date(System.currentTimeMillis()), "yyyyMMdd-hhmmss")
        val title = getString(R.string.import_audio_extracted_audio, date)
        viewModel.extractAudioFromVideo(video, title)
      }
    }

    // The sheet is popped first, then the chosen import type is dispatched. An unknown or missing
    // type only closes the sheet.
    setFragmentResultListener(REQUEST_KEY_IMPORT_SELECTION_DIALOG) { _, bundle ->
      findNavController().popBackStack()

      when (bundle.getSerializable("result_key_import_type") as? ImportType) {
        ImportType.IMPORT -> {
          viewModel.onImportFromFilesSelected()
        }
        ImportType.EXTRACT -> viewModel.onExtractFromVideoSelected()
        null -> {
        }
      }
    }

    // Answer from the collection details screen opened by NavigateToCollection. Only a Song value
    // is forwarded.
    setFragmentResultListener(REQUEST_KEY_SELECT_SONG) { _, bundle ->
      (bundle.get(RESULT_KEY_SONG) as? Song)?.let { song -> viewModel.onSongSelected(song) }
    }

    binding.audioFileListView.audioFileList.apply { adapter = audioFilesAdapter }

    with(binding.audioTypeTabs) {
      // Position 0 is the preset collections tab and 1 is the imported files tab, matching
      // toTabPosition. Each switch records the tab in state and pauses playback, and the imported
      // tab also notifies the view model. render's selectTab fires this listener as well when it
      // changes the tab. A null tab matches no case.
      addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
          when (tab?.position) {
            0 -> {
              val state = this@MusicFragment.viewModel.state
              if (state != null) {
                this@MusicFragment.viewModel.updateState(
                  state.copy(currentTab = MusicTab.PRESET_COLLECTIONS)
                )
                this@MusicFragment.viewModel.pausePlayback()
              }
            }
            1 -> {
              val state = this@MusicFragment.viewModel.state
              if (state != null) {
                this@MusicFragment.viewModel.updateState(
                  state.copy(currentTab = MusicTab.IMPORTED_AUDIO_FILES)
                )
                this@MusicFragment.viewModel.pausePlayback()
                this@MusicFragment.viewModel.onImportedAudioFilesTabSelected()
              }
            }
          }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
      })
    }

    with(binding.audioFileListView) {
      // These buttons sit on the empty state of the imported files list.
      importFromFilesButton.setOnClickListener { viewModel.onImportFromFilesSelected() }
      extractFromVideoButton.setOnClickListener { viewModel.onExtractFromVideoSelected() }
      addAudioFileButton.setOnClickListener { viewModel.onAddAudioFileClicked() }
    }

    // The system back press is handled by the view model, which may reply with UiEvent.Dismiss.
    addOnBackPressedCallback {
      viewModel.onBackPressed()
    }
  }

  /**
   * Handles the one-off events emitted by the view model. Each branch either navigates, shows a
   * dialog, sets the result or launches the file picker.
   */
  override fun handleAction(action: UiEvent) {
    when (action) {
      is UiEvent.NavigateToCollection -> {
        val captionFinish = if (args.assetId != null) {
          getString(R.string.replace_capital)
        } else {
          getString(R.string.add_capital)
        }
        // The song chosen on the details screen returns under REQUEST_KEY_SELECT_SONG to the
        // listener registered in onViewCreated.
        findNavController().navigateSafely(
          MusicFragmentDirections.actionMusicFragmentToMusicCollectionDetailsFragment(
            textToShowOnSongButton = captionFinish,
            collection = action.collection,
            requestKey = REQUEST_KEY_SELECT_SONG
          ),
        )
      }
      UiEvent.Dismiss -> {
        findNavController().popBackStack()
      }
      // Shows the missing song warning as an info dialog.
      UiEvent.Retry -> {
        findNavController().navigateSafely(
          MusicFragmentDirections.actionMusicFragmentToInfoDialogFragment(
            title = getString(R.string.missing_song_warning_title),
            message = getString(R.string.missing_song_warning_message),
          )
        )
      }
      is UiEvent.ShowMissingAudioFileDialog -> {
        // Confirming the missing file dialog deletes that file's entry through the view model.
        MaterialAlertDialogBuilder(requireContext(), R.style.SpliceAlertDialogTheme)
          .setTitle(R.string.missing_audio_file_warning_title)
          .setMessage(R.string.missing_audio_file_warning_message)
          .setPositiveButton(R.string.dialog_answer_ok) { _, _ ->
            viewModel.onDeleteAudioFile(action.audioFileId)
          }
          .show()
      }
      is UiEvent.SetFragmentResultAsset -> {
        // The result is sent under the caller's requestKey, using the public keys in the companion
        // object. RESULT_KEY_ASSET_ID carries args.assetId, which is null when adding. The screen
        // then closes.
        setFragmentResult(
          args.requestKey,
          bundleOf(
            RESULT_KEY_ADD_MUSIC_URL to action.assetUrl,
            RESULT_KEY_ADD_MUSIC_PATH to action.assetPath,
            RESULT_KEY_ADD_MUSIC_NAME to action.name,
            RESULT_KEY_ADD_MUSIC_AUDIO_TYPE to action.audioType,
            RESULT_KEY_ADD_MUSIC_AUDIO_SOURCE to action.audioSource,
            RESULT_KEY_ASSET_ID to args.assetId,
          )
        )
        findNavController().popBackStack()
      }
      UiEvent.Stop -> {
        // Opens the system document picker filtered to audio MIME types. If launching throws, the
        // exception is caught as an Either.Error and handed to the view model instead of crashing.
        val status = base.functional.runCatching { importAudioFilesLauncher.launch(arrayOf("audio/*")) }

        if (status is Either.Error) {
          viewModel.onFilePickerError(throwable = status.error)
        }
      }
      is UiEvent.OpenAudioFileMenu -> {
        val audioFileId = action.audioFileId
        // A new listener is registered each time the menu opens, so it captures this file's id.
        // Registering again under the same key replaces the previous listener. A rename result
        // without a name is ignored.
        setFragmentResultListener(REQUEST_KEY_CHANGE_AUDIO_FILE_NAME) { _, bundle ->
          val newName = bundle.getString(RESULT_KEY_NEW_AUDIO_FILE_NAME)

          if (newName != null) {
            viewModel.renameAudioFile(
              audioFileId = audioFileId,
              name = newName
            )
          }
        }
        // The menu sheet answers with a menu option under REQUEST_KEY_AUDIO_FILE_MENU_OPTION. A
        // new name arrives under REQUEST_KEY_CHANGE_AUDIO_FILE_NAME.
        findNavController().navigateSafely(
          MusicFragmentDirections.actionMusicFragmentToAudioFileMenuBottomSheetDialogFragment(
            requestKey = REQUEST_KEY_AUDIO_FILE_MENU_OPTION,
            audioFileId = action.audioFileId,
            audioFileName = action.audioFileName,
          ),
        )
      }
      UiEvent.Skip -> {
        // Opens media selection in audio extraction mode. The chosen video comes back to the
        // RESULT_KEY_EXTRACT_AUDIO listener, which starts the extraction.
        findNavController().navigateSafely(
          MusicFragmentDirections.actionMusicFragmentToSelectMediaFragment(
            requestKey = RESULT_KEY_EXTRACT_AUDIO,
            assetId = null,
            operation = SelectMediaOperation.EXTRACT_AUDIO,
          ),
        )
      }
      UiEvent.Play -> {
        // Opens the import selection sheet. Its answer is handled by the
        // REQUEST_KEY_IMPORT_SELECTION_DIALOG listener.
        findNavController().navigateSafely(
          MusicFragmentDirections.actionMusicFragmentToImportSelectionBottomSheetDialogFragment(
            requestKey = REQUEST_KEY_IMPORT_SELECTION_DIALOG,
          ),
        )
      }
      UiEvent.Pause -> {
        // Generic file picker error. OK only closes the dialog.
        MaterialAlertDialogBuilder(requireContext(), R.style.SpliceAlertDialogTheme)
          .setTitle(R.string.file_picker_generic_error_dialog_title)
          .setMessage(R.string.file_picker_generic_error_dialog_message)
          .setPositiveButton(R.string.dialog_answer_ok) { _, _ -> }
          .show()
      }
      UiEvent.Cancel -> {
        // File picker not found error. OK only closes the dialog.
        MaterialAlertDialogBuilder(requireContext(), R.style.SpliceAlertDialogTheme)
          .setTitle(R.string.file_picker_not_found_dialog_title)
          .setMessage(R.string.file_picker_not_found_dialog_message)
          .setPositiveButton(R.string.dialog_answer_ok) { _, _ -> }
          .show()
      }
    }
  }

  /**
   * Each branch hides the views of the other states before showing its own, so only one content,
   * loading or error view is visible at a time.
   */
  override fun render(state: ContentState) {
    with(binding) {
      when (state) {
        ContentState.Loading -> {
          // Full-screen collections loading: the app bar, tabs and grid are hidden, and the
          // loading animation is restarted.
          hideLoadingAndTabs()
          hideErrorViews()
          hideLoadingViews()
          collectionsLoadingView.root.show()
          collectionsLoadingView.loadingIcon.asAnimatedVectorDrawable()?.start()
        }
        is ContentState.AudioFileListContent -> {
          // Shows the imported files list and selects its tab. Keep-screen-on follows the state's
          // flag.
          hideCollectionsGrid()
          hideLoadingViews()
          hideErrorViews()
          toolbarText.text = mainToolbarText
          musicAppBar.show()
          audioTypeTabs.show()
          selectTab(MusicTab.IMPORTED_AUDIO_FILES)
          audioFileListView.root.show()
          audioFileListView.audioFileListContainer.show()
          audioFileListView.emptyStateGroup.hide()

          audioFilesAdapter.submitList(state.audioFiles)
          if (state.shouldKeepScreenOn) keepScreenOn()
          else clearKeepScreenOn()
        }
        is ContentState.CollectionsContent -> {
          toolbarText.text = mainToolbarText
          // A CollectionListItem.Empty entry always comes first, so 3 collections produce 4 list
          // items.
          collectionsAdapter.submitList(buildList {
            add(CollectionListItem.Empty)
            state.collections.forEach {
              add(CollectionListItem.CollectionItem(it))
            }
          })
          musicAppBar.show()
          audioTypeTabs.show()
          selectTab(MusicTab.PRESET_COLLECTIONS)
          musicCollectionsGrid.show()
          hideLoadingViews()
          hideErrorViews()
          audioFileListView.root.hide()
          // Keep-screen-on is always cleared on the collections tab.
          clearKeepScreenOn()
        }
        ContentState.Failure -> {
          // Collections failed to load, so only the collections error view is shown.
          hideLoadingAndTabs()
          hideLoadingViews()
          hideErrorViews()
          collectionsLoadingErrorView.root.show()
        }
        is ContentState.Refreshing -> {
          hideLoadingAndTabs()
          hideErrorViews()
          hideLoadingViews()
          // The music loading overlay is shown with its animation running and its cancel button
          // enabled.
          musicLoadingView.root.show()
          musicLoadingView.loadingIcon.asAnimatedVectorDrawable()?.start()
          musicLoadingView.cancelButton.isEnabled = true
        }
        is ContentState.Ready -> {
          hideLoadingAndTabs()
          hideLoadingViews()
          hideErrorViews()
          // The Ready state shows the music loading error view, whose retry and cancel buttons are
          // wired in onViewCreated.
          musicLoadingErrorView.root.show()
        }
        is ContentState.Empty -> {
          // Imported files tab with no files: the empty state group, with its import buttons,
          // replaces the list. Keep-screen-on is left as it was.
          hideCollectionsGrid()
          hideLoadingViews()
          hideErrorViews()
          toolbarText.text = mainToolbarText
          musicAppBar.show()
          audioTypeTabs.show()
          selectTab(MusicTab.IMPORTED_AUDIO_FILES)
          audioFileListView.root.show()
          audioFileListView.emptyStateGroup.show()
          audioFileListView.audioFileListContainer.hide()
        }
        // Hidden and Unavailable leave every view as it was.
        ContentState.Hidden -> {} // no-op
        ContentState.Unavailable -> {} // no-op
      }
    }
  }

  /** Converts the tab to the tab position. */
  fun MusicTab.toTabPosition(): Int = when (this) {
    // These positions must match the order of the tabs in audioTypeTabs and the 0 and 1 cases of
    // the tab listener.
    MusicTab.PRESET_COLLECTIONS -> 0
    MusicTab.IMPORTED_AUDIO_FILES -> 1
  }

  /**
   * Hides the app bar, the selection tabs and the collections grid.
   */
  fun FragmentMusicBinding.hideLoadingAndTabs() {
    // Despite the name, the loading views are not touched here. Callers hide them separately with
    // hideLoadingViews.
    musicAppBar.hide()
    audioTypeTabs.hide()
    hideCollectionsGrid()
  }

  /**
   * Hides the music and collections loading error views.
   */
  fun FragmentMusicBinding.hideErrorViews() {
    musicLoadingErrorView.root.hide()
    collectionsLoadingErrorView.root.hide()
  }

  /**
   * Hides the collection item grid
   */
  fun FragmentMusicBinding.hideCollectionsGrid() {
    musicCollectionsGrid.hide()
  }

  /**
   * Hides the loading views and stops the loading icon.
   */
  fun FragmentMusicBinding.hideLoadingViews() {
    with(musicLoadingView) {
      // The animation is stopped and reset only for a view that was showing, so the next start
      // plays from its first frame.
      if (root.isVisible) {
        root.hide()
        loadingIcon.asAnimatedVectorDrawable()?.let { drawable ->
          drawable.stop()
          drawable.reset()
        }
      }
    }

    with(collectionsLoadingView) {
      if (root.isVisible) {
        root.hide()
        loadingIcon.asAnimatedVectorDrawable()?.let { drawable ->
          drawable.stop()
          drawable.reset()
        }
      }
    }
  }

  /**
   * Selects the given tab, unless it is already selected.
   *
   * @param tab the tab to select
   */
  fun FragmentMusicBinding.selectTab(tab: MusicTab) {
    // The tab is compared by position, so an already selected tab is not selected again and no
    // extra listener callback fires.
    if (audioTypeTabs.selectedTabPosition != tab.toTabPosition()) {
      audioTypeTabs.getTabAt(tab.toTabPosition())?.select()
    }
  }

  /**
   * The public keys are the ones the caller reads from this screen's result. The private keys pair
   * each navigation in handleAction with its listener in onViewCreated, so both sides must use the
   * same string.
   */
  companion object {

    /** The number of columns for the music collections grid. */
    const val MUSIC_COLLECTIONS_GRID_SPAN_SIZE = 2

    /** The single cell span value. */
    const val MUSIC_COLLECTIONS_DEFAULT_SPAN_SIZE = 1

    /** The result key for the song url. */
    const val RESULT_KEY_ADD_MUSIC_URL = "result_key_add_music_url"

    /** The result key for the song local path. */
    const val RESULT_KEY_ADD_MUSIC_PATH = "result_key_add_music_path"

    /** The result key for the song name. */
    const val RESULT_KEY_ADD_MUSIC_NAME = "result_key_add_music_name"

    /** The result key for the song type. */
    const val RESULT_KEY_ADD_MUSIC_AUDIO_TYPE = "result_key_add_music_audio_type"

    /** The result key for the song source. */
    const val RESULT_KEY_ADD_MUSIC_AUDIO_SOURCE = "result_key_add_music_audio_source"

    /** The result key for the asset id. */
    const val RESULT_KEY_ASSET_ID = "result_key_asset_id"

    /** The request key for the audio file menu dialog. */
    private const val REQUEST_KEY_AUDIO_FILE_MENU_OPTION = "request_key_audio_file_menu"

    /** The request key for the change audio file name dialog. */
    private const val REQUEST_KEY_CHANGE_AUDIO_FILE_NAME =
      "request_key_change_audio_file_name"

    /** The result key for the audio file menu option. */
    private const val RESULT_KEY_AUDIO_FILE_MENU_OPTION = "result_key_audio_file_menu"

    /** The result key for the new audio file name. */
    private const val RESULT_KEY_NEW_AUDIO_FILE_NAME = "result_key_text"

    /** The key under which the selected song is placed in the result, if selected. */
    private const val RESULT_KEY_SONG = "result_key_song"

    /** The request key for the song selection. */
    private const val REQUEST_KEY_SELECT_SONG = "request_key_select_song"

    /** Key for the media file result from the gallery. */
    private const val RESULT_KEY_MEDIA = "result_key_media"

    /** Key for extract audio result from the gallery. */
    private const val RESULT_KEY_EXTRACT_AUDIO = "result_key_extract_audio"

    /** Request key for the audio file import dialog. */
    private const val REQUEST_KEY_IMPORT_SELECTION_DIALOG =
      "request_key_import_selection_dialog"
  }
}
