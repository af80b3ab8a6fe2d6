/*
 * A LinearLayout that inflates the transition toolbar and forwards its close button, duration
 * slider and transition list to a TransitionToolbarCallbacks. The transition item always shows as
 * selected. The close handler reads listener at tap time, so taps do nothing until setListener is
 * called.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import binding.TransitionToolbarBinding
import app.clicklisteners.TransitionToolbarCallbacks
import app.clicklisteners.TransitionSliderListener
import com.splice.video.editor.R
import app.toolbar.TransitionToolbarUIModel

class TransitionToolbarComponent : LinearLayout {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

  /**
   * Events are dropped while no listener is set.
   */
  @JvmField var listener: TransitionToolbarCallbacks? = null

  /**
   * Assigned in init, so it is ready before setListener can run.
   */
  internal lateinit var views: TransitionToolbarBinding
  var renderedModel: TransitionToolbarUIModel? = null
    /**
     * No code in this class assigns it, so it stays null here.
     */
    internal set

  init {
    LayoutInflater.from(context).inflate(R.layout.component_transition_toolbar, this)
    views = TransitionToolbarBinding.bind(this)

    // Marked selected once at creation, and nothing in this class clears it.
    views.transitionItem.isSelected = true

    views.closeToolbarItem.setOnClickListener { listener?.onTransitionReset() }
    views.transitionDurationSliderComponent.setListener(TransitionSliderListener(this))
  }

  /**
   * The transition list reports its selections to the same listener.
   */
  fun setListener(listener: TransitionToolbarCallbacks) {
    this.listener = listener
    // A later call replaces the listener in both places. The slider's TransitionSliderListener was
    // built with this component rather than with the listener.
    views.transitionList.listener = listener
  }

  companion object {
    const val INITIAL_INDEX = 0
  }
}
