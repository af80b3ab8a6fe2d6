/*
 * A horizontal strip of history entries that fades in when triggered and fades out again two
 * seconds later. The constructor inflates the layout, binds it, and wires up a HistoryAdapter and
 * a HistoryScrollListener, both of which are handed this view. The host supplies callbacks through
 * setListener.
 */
package com.dormevan.splice.common.ui.previewplayer.history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.splice.video.editor.R
import app.ui.binding.RecyclerHostBinding
import app.history.HistoryAdapter
import historylist.HistoryListener
import app.history.HistoryScrollListener
import app.history.ScrollToPositionAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.fadeIn
import app.ui.fadeOut

class HistoryComponent(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    internal var listener: HistoryListener? = null
    internal val binding: RecyclerHostBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.history_component, this)
        binding = RecyclerHostBinding.bind(this)
        val scrollListener = HistoryScrollListener(this)
        val scrollToPositionAction = ScrollToPositionAction(binding.recyclerView, this)
        // The adapter gets a ScrollToPositionAction that holds both the recycler and this view.
        binding.recyclerView.adapter = HistoryAdapter(scrollToPositionAction)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    private var visibilityJob: Job? = null

    // Shows the history and hides it again after a delay.
    fun triggerHistoryVisibility() {
        binding.root.fadeIn(100)
        // Cancelling the earlier job restarts the countdown, so repeated calls keep the strip
        // visible until 2000 ms after the last call.
        visibilityJob?.cancel()
        // With no lifecycle owner in the view tree, such as before the view is attached, the job
        // is null and the strip fades in but never hides by itself.
        visibilityJob = findViewTreeLifecycleOwner()
            ?.lifecycleScope
            ?.launch(Dispatchers.Main) {
                delay(2000)
                binding.root.fadeOut()
                // Clearing the field after the fade lets the next call skip cancelling a job that
                // has already finished.
                visibilityJob = null
            }
    }

    internal var pendingId: Int? = null

    fun setListener(listener: HistoryListener) {
        this.listener = listener
    }

    companion object
}
