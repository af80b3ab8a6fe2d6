/*
 * Shows an editable, ordered list of clips in a bottom sheet: a tap selects a clip, and buttons
 * move the selected clip one place earlier or later or delete it. Every edit builds a new clip
 * list and selected index from the view model's current state and passes both to updateState.
 * render turns each state into adapter rows with a selection flag and scrolls the selection into
 * view. On dismiss the final order and selected clip id are dispatched as a SetFragmentResult
 * event, which handleAction posts under the request key from the navigation args.
 */
package com.dormevan.splice.galnolor

import analytics2.AnalyticsEvent
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.dormevan.splice.extensions.viewbinding.FragmentViewBindingProperty
import com.splice.video.editor.R
import databinding.ReorderClipsBottomSheetDialogFragmentBinding
import mvi.BottomSheetMviFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.galnolor.ReorderClipManagerState
import app.galnolor.GalnoLorAdapter
import app.galnolor.GalnoLorBottomSheetDialogFragmentArgs
import app.galnolor.GalnoLorEvent
import app.galnolor.GalnoLorState
import app.galnolor.GalnoLorViewModel

class GalnoLorBottomSheetDialogFragment :
    BottomSheetMviFragment<GalnoLorState, GalnoLorEvent>() {
    private val args by navArgs<GalnoLorBottomSheetDialogFragmentArgs>()
    override val viewModel: GalnoLorViewModel by viewModel {
        // The view model is built from the navigation args: the project id, the incoming clip
        // array as a list, and the initially selected clip id.
        parametersOf(args.projectId, args.reorderClipArray.toList(), args.selectedClipId)
    }
    private lateinit var reorderTrackViewLayoutManager: LinearLayoutManager
    /**
     * Binds lazily to the fragment's existing view, so binding can only be used once onCreateView
     * has returned a view.
     */
    private val binding by FragmentViewBindingProperty { fragment: Fragment ->
        ReorderClipsBottomSheetDialogFragmentBinding.bind(fragment.requireView())
    }
    private val adapter = GalnoLorAdapter(
        onClipClicked = { clipId ->
            viewModel.state?.let { oldState ->
                val index = oldState.clips.indexOfFirst { it.clipId == clipId }
                viewModel.updateState(oldState.clips, index)
            }
        },
        onDeleteClicked = {
            val oldState = viewModel.state
            val selectedIndex = oldState?.selectedClipIndex
            if (oldState != null && selectedIndex != null) {
                // Logs the deleted clip's media type against the project, reading it from the old
                // list before the new one is built.
                viewModel.eventLogger.log(
                    AnalyticsEvent.ReorderViewClipDeleted(
                        viewModel.projectId,
                        oldState.clips[selectedIndex].clipType
                    )
                )
                val newClipList = oldState.clips.filterIndexed { index, _ ->
                    index != selectedIndex
                }
                // The same index normally selects the clip that followed the deleted one. The last
                // clip is the exception: with three clips and index 2 selected, the new list has
                // two clips and index 1 is selected. Deleting the only clip leaves an empty list
                // with index -1.
                val newIndex = if (selectedIndex == oldState.clips.size - 1) {
                    selectedIndex - 1
                } else {
                    selectedIndex
                }
                viewModel.updateState(newClipList, newIndex)
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, since the fragment attaches the returned
        // root itself.
        val view = ReorderClipsBottomSheetDialogFragmentBinding.bind(
            inflater.inflate(R.layout.reorder_clips_bottom_sheet_dialog_fragment, container, false)
        ).root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.galnoLorRecyclerView.adapter = adapter
        // Kept so render can read visible positions. The cast assumes the layout gives the
        // RecyclerView a LinearLayoutManager.
        reorderTrackViewLayoutManager =
            binding.galnoLorRecyclerView.layoutManager as LinearLayoutManager

        binding.reorderClipMoveBeforeButton.setOnClickListener {
            val oldState = viewModel.state ?: return@setOnClickListener
            val index = oldState.selectedClipIndex ?: return@setOnClickListener
            // Swaps the selected clip with its predecessor, and the selection moves with it: with
            // index 2 selected, the clips at 1 and 2 trade places and index 1 becomes selected. At
            // index 0 nothing happens.
            if (index > 0) {
                val newIndex = index - 1
                val clipList = oldState.clips.toMutableList()
                val oldClip = clipList[newIndex]
                val selectedClip = clipList[index]
                clipList[newIndex] = selectedClip
                clipList[index] = oldClip
                viewModel.updateState(clipList, newIndex)
            }
        }
        binding.reorderClipMoveAfterButton.setOnClickListener {
            val oldState = viewModel.state ?: return@setOnClickListener
            val index = oldState.selectedClipIndex ?: return@setOnClickListener
            // Mirrors the move-before case. Nothing happens on the last clip; otherwise the
            // selected clip trades places with the next one and the selection follows it.
            if (index < oldState.clips.lastIndex) {
                val newIndex = index + 1
                val clipList = oldState.clips.toMutableList()
                val oldClip = clipList[newIndex]
                val selectedClip = clipList[index]
                clipList[newIndex] = selectedClip
                clipList[index] = oldClip
                viewModel.updateState(clipList, newIndex)
            }
        }
    }

    override fun handleAction(action: GalnoLorEvent) {
        when (action) {
            is GalnoLorEvent.ShowClipAtIndex -> {
                // Jumps straight to the position without animation, unlike the smooth scroll used
                // in render.
                binding.galnoLorRecyclerView.scrollToPosition(action.clipIndex)
            }
            is GalnoLorEvent.SetFragmentResult -> {
                // Posts the final clip id order, the selected clip id and the action trigger from
                // the args under the caller's request key.
                setFragmentResult(
                    args.requestKey,
                    bundleOf(
                        RESULT_KEY_REORDER_CLIPS_ID_ARRAY to action.clipIdList.toTypedArray(),
                        RESULT_KEY_REORDER_CLIPS_SELECTED_ID to action.selectedClipId,
                        RESULT_KEY_ACTION_TRIGGER to args.actionTrigger
                    )
                )
            }
        }
    }

    override fun render(viewState: GalnoLorState) {
        val state = viewState
        // Each row carries its clip fields plus whether its position equals the selected index, so
        // at most one row is flagged.
        val galnoLorElement = state.clips.mapIndexed { index, it ->
            ReorderClipManagerState(
                it.clipId,
                it.isMissingAsset,
                it.assetPath,
                it.clipType,
                it.timeMicros,
                state.selectedClipIndex == index
            )
        }
        adapter.submitList(galnoLorElement)
        // Deferred to the next animation frame so the visible range is read after the new list has
        // had a chance to lay out. When nothing is laid out, both positions are
        // RecyclerView.NO_POSITION, so any selection counts as out of view.
        reorderTrackViewLayoutManager.postOnAnimation {
            state.selectedClipIndex?.let {
                val isOutOfView = it !in
                    reorderTrackViewLayoutManager.findFirstVisibleItemPosition()..reorderTrackViewLayoutManager.findLastVisibleItemPosition()
                if (isOutOfView) {
                    binding.galnoLorRecyclerView.smoothScrollToPosition(it)
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val state = viewModel.state ?: return
        // With no selection, the first clip's id is reported as the selected one.
        val selectedIndex = state.selectedClipIndex ?: 0
        // Sends the clip ids in their current order along with the selected clip's id.
        viewModel.dispatch(
            GalnoLorEvent.SetFragmentResult(
                state.clips.map { it.clipId },
                state.clips[selectedIndex].clipId
            )
        )
    }

    companion object {
        const val RESULT_KEY_ACTION_TRIGGER = "result_key_action_trigger"
        const val RESULT_KEY_REORDER_CLIPS_ID_ARRAY = "result_key_reorder_clips_id_array"
        const val RESULT_KEY_REORDER_CLIPS_SELECTED_ID = "result_key_reorder_clips_selected_id"
    }
}
