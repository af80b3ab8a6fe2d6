package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import binding.TransitionToolbarBinding
import app.clicklisteners.TransitionToolbarCallbacks
import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.transition.TransitionItemUiModel
import com.dormevan.splice.common.ui.editortoolbar.ui.transition.TransitionListComponent
import com.splice.video.editor.R
import app.toolbar.TransitionToolbarUiModel

/**
 * Toolbar for editing a transition. Item selection and duration changes are forwarded to listener.
 */
class TransitionToolbarComponent : LinearLayout {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

  /**
   * Must be assigned before any interaction, because the click and slider handlers dereference it.
   */
  lateinit var listener: TransitionToolbarCallbacks

  private lateinit var views: TransitionToolbarBinding
  var renderedModel: TransitionToolbarUiModel? = null
    private set

  init {
    LayoutInflater.from(context).inflate(R.layout.component_transition_toolbar, this)
    views = TransitionToolbarBinding.bind(this)

    // Set once at creation, and nothing in this class clears it, so this item always shows as
    // selected.
    views.transitionItem.isSelected = true

    views.closeToolbarItem.setOnClickListener { listener.onCloseClick() }
    views.transitionList.setListener(
      object : TransitionListComponent.Listener {
        override fun onTransitionItemSelected(item: TransitionItemUiModel) {
          listener.onTransitionItemSelected(item)
        }
      },
    )
    views.transitionDurationSliderComponent.setListener(
      object : SliderComponent.Listener {
        override fun onValueChanged(value: Float) {
          listener.onDurationChanged(value)
        }
      },
    )
  }

  companion object {
    const val INITIAL_INDEX = 0
  }
}
