package com.dormevan.splice.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical LinearLayoutManager whose scrolling can be switched off, e.g. while placeholder rows
 * are shown.
 */
class ToggleableLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    var isScrollEnabled: Boolean = true

    override fun canScrollVertically(): Boolean = isScrollEnabled && super.canScrollVertically()
}
