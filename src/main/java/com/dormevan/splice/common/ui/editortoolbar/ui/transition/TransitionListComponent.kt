/*
 * Hosts a recycler panel inside this FrameLayout and gives it a transition list adapter. The
 * adapter's click handler is built with this component, which also holds the optional listener
 * that the owner sets.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui.transition

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RecyclerPanelBinding
import app.clicklisteners.TransitionToolbarCallbacks
import app.transition.TransitionClickHandler
import app.transition.TransitionListAdapter

class TransitionListComponent(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    internal val binding =
        RecyclerPanelBinding.inflate(LayoutInflater.from(context), this)
    internal val transitionAdapter = TransitionListAdapter(TransitionClickHandler(this))

    var listener: TransitionToolbarCallbacks? = null

    init {
        // The adapter is attached during construction, so the list can show items as soon as the
        // adapter has data.
        binding.recyclerView.adapter = transitionAdapter
    }
}
