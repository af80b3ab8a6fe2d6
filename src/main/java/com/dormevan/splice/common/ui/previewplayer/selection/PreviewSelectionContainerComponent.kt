/*
 * Hosts a PreviewSelectionView over the preview and sends every touch to both a tap gesture
 * detector and that view. init links a SelectionCallbacks presenter and the selection view in both
 * directions. The presenter's view is the selection view, and the view's listener is an adapter
 * around the presenter. The presenter is built with clear, drag and change actions that each hold
 * this container. onInterceptTouchEvent always returns true, so child views never get touches
 * directly, and onTouchEvent always consumes them. The selection view starts hidden.
 */
package com.dormevan.splice.common.ui.previewplayer.selection

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isGone
import com.splice.video.editor.R
import databinding.PreviewSelectionContainerBinding
import app.previewselection.PreviewSelectionAlignment
import app.previewselection.PreviewSelectionChangeAction
import app.previewselection.PreviewSelectionClearAction
import app.previewselection.PreviewSelectionDragAction
import app.previewselection.PreviewSelectionListener
import app.previewselection.PreviewSelectionTapListener
import app.previewselection.TappableArea
import preview.selection.PreviewSelectionView
import preview.selection.SelectionCallbacks
import preview.selection.SelectionListenerAdapter
import preview.selection.PreviewSelectionManagerState

class PreviewSelectionContainerComponent(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    internal var listenerAdapter: PreviewSelectionAlignment? = null
    internal var listener: PreviewSelectionListener? = null

    internal var binding: PreviewSelectionContainerBinding
    val selectionView: PreviewSelectionView
    val touchListeners: MutableList<Pair<TappableArea, PreviewSelectionManagerState>>
    val selectionPresenter: SelectionCallbacks
    val gestureDetector: GestureDetectorCompat

    init {
        LayoutInflater.from(context).inflate(R.layout.component_preview_selection_container, this)
        binding = PreviewSelectionContainerBinding.bind(this)
        selectionView = PreviewSelectionView(context)
        touchListeners = mutableListOf()
        // Each action receives this container, so actions can reach the container's listener and
        // views.
        selectionPresenter = SelectionCallbacks(
            PreviewSelectionClearAction(this),
            PreviewSelectionDragAction(this),
            PreviewSelectionChangeAction(this)
        )
        selectionPresenter.view = selectionView
        selectionView.listener = SelectionListenerAdapter(selectionPresenter)
        // Hides the selection view until something selects it.
        selectionPresenter.view?.isGone = true
        addView(selectionView)

        setBackgroundResource(R.drawable.bg_preview_selection_container)
        // With both off, children may draw outside the container's bounds and padding without
        // being cut.
        clipChildren = false
        clipToPadding = false

        gestureDetector = GestureDetectorCompat(context, PreviewSelectionTapListener(this))
        // Held touches do not produce long-press callbacks; the detector only feeds
        // PreviewSelectionTapListener.
        gestureDetector.setIsLongpressEnabled(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both consumers see every event in the same order. Returning true keeps the following
        // move and up events coming to this view.
        gestureDetector.onTouchEvent(event)
        selectionView.onTouchEvent(event)
        return true
    }

    fun setListener(listener: PreviewSelectionListener) {
        this.listener = listener
    }

    /**
     * Always intercepting routes every touch, including those over the selection view, through
     * onTouchEvent above.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return true
    }
}
