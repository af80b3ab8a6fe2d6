/*
 * A FrameLayout for the preview player that holds caption views. It keeps a listener and a map of
 * holders keyed by string.
 */
package com.dormevan.splice.common.ui.previewplayer.caption

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.editor.common.ui.preview.caption.CaptionContainerListener
import app.core.editor.common.ui.preview.caption.views.CaptionView
import app.core.editor.common.ui.preview.caption.views.CaptionViewManager

/**
 * Caption container UI component of the preview player, holding the caption views
 */
class CaptionContainerComponent(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    /**
     * Lateinit, so it throws if read before assignment.
     */
    lateinit var listener: CaptionContainerListener

    /**
     * Maps each string key to its view and manager; internal to the module.
     */
    internal val captionHolders = mutableMapOf<String, CaptionSelectionHolder>()

    internal data class CaptionSelectionHolder(
        val view: CaptionView,
        val viewManager: CaptionViewManager,
    )
}
