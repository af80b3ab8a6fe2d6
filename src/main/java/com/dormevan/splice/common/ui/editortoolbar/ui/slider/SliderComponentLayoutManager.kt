package com.dormevan.splice.common.ui.editortoolbar.ui.slider

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.w_2

class SliderComponentLayoutManager(context: Context, initialPrefetchItemCount: Int = 0) :
    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {

    private var snapHelper: SnapHelper? = null

    init {
        o1(initialPrefetchItemCount)
    }

    override fun a0(view: RecyclerView) {
        // Detaches any previous snap helper first, so only one stays attached to the view.
        snapHelper?.attachToRecyclerView(null)
        snapHelper = w_2()
        snapHelper?.attachToRecyclerView(view)
    }
}
