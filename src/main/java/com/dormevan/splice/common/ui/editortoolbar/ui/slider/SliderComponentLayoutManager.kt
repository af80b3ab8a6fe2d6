/*
 * Lays slider items out horizontally and snaps the item nearest the centre through a
 * LinearSnapHelper that is recreated each time the list attaches to a window.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui.slider

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper

class SliderComponentLayoutManager(context: Context, initialPrefetchItemCount: Int = 0) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    private var snapHelper: SnapHelper? = null

    init {
        setInitialPrefetchItemCount(initialPrefetchItemCount)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        // The old helper is detached first, so re-attaching never leaves two snap helpers on one
        // list.
        snapHelper?.attachToRecyclerView(null)
        snapHelper = LinearSnapHelper()
        snapHelper?.attachToRecyclerView(view)
    }
}
