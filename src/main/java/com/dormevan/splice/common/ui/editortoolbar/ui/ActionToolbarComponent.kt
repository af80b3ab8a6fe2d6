/*
 * Hosts a RecyclerView of six fixed editor tabs. The list stays empty until setListener is called;
 * that call builds one UI model per tab, binds each tab's click action to the given callbacks, and
 * submits the list to the adapter that init attached. Calling setListener again rebuilds and
 * resubmits the whole list with the new callbacks.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ComponentActionToolbarBinding
import app.clicklisteners.ActionToolbarItemUIModel
import app.clicklisteners.BlankClickAction
import app.clicklisteners.MediaClickAction
import app.clicklisteners.MusicClickAction
import app.clicklisteners.OverlayClickAction
import app.clicklisteners.TextClickAction
import app.clicklisteners.ToolbarCallbacks
import app.clicklisteners.ToolbarItemAdapter
import app.clicklisteners.ToolbarScrollListener
import app.clicklisteners.ToolbarTab
import app.clicklisteners.VoiceClickAction

class ActionToolbarComponent(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    val binding = ComponentActionToolbarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Init attaches this instance to the RecyclerView, so assigning a different adapter later does
     * not rebind the list.
     */
    var adapter = ToolbarItemAdapter()
    private var listener: ToolbarCallbacks? = null

    companion object {
        /**
         * Order here is display order: index 0 (MediaTab) gets isFirstItem, and index 5, the
         * lastIndex (BlankTab), gets isLastItem.
         */
        private val TOOLBAR_ITEMS = listOf(
            ToolbarTab.MediaTab,
            ToolbarTab.TextTab,
            ToolbarTab.MusicTab,
            ToolbarTab.OverlayTab,
            ToolbarTab.VoiceTab,
            ToolbarTab.BlankTab
        )
    }

    fun setListener(listener: ToolbarCallbacks) {
        this.listener = listener
        adapter.submitList(
            TOOLBAR_ITEMS.mapIndexed { index, uiModel ->
                ActionToolbarItemUIModel(
                    icon = uiModel.iconRes,
                    string = uiModel.labelRes,
                    isFirstItem = index == 0,
                    isLastItem = index == TOOLBAR_ITEMS.lastIndex,
                    onClick = when (uiModel) {
                        // Each tab maps to its own click action class wrapping the callbacks
                        // passed to setListener.
                        ToolbarTab.MediaTab -> MediaClickAction(listener)
                        ToolbarTab.TextTab -> TextClickAction(listener)
                        ToolbarTab.MusicTab -> MusicClickAction(listener)
                        ToolbarTab.OverlayTab -> OverlayClickAction(listener)
                        ToolbarTab.VoiceTab -> VoiceClickAction(listener)
                        ToolbarTab.BlankTab -> BlankClickAction(listener)
                    },
                    isNew = uiModel.expandable,

                    newTagPreferenceKeySuffix = uiModel.tabId
                )
            }
        )
    }

    init {
        binding.actionToolbarRecyclerView.run {
            // Qualified because inside run the bare name refers to the RecyclerView's own adapter.
            adapter = this@ActionToolbarComponent.adapter
            addOnScrollListener(ToolbarScrollListener(binding))
        }
    }
}
