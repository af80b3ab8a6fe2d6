/*
 * Shows a pair of return-to-selection icons and reports, through onReturnToSelectionClickListener,
 * which clip edge the tapped icon stands for.
 */
package app.timeline.clip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.IconPairBinding
import com.splice.video.editor.R
import app.timeline.state.ClipEdge
import app.timeline.state.ReturnToSelectionUIModel

class ReturnToSelectionView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  ConstraintLayout(context, attrs, defStyleAttr) {
  internal val binding: IconPairBinding = run {
    LayoutInflater.from(context).inflate(R.layout.return_to_selection_view, this)
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
    val first = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.returnToSelectionEnd)
      ?: throw missingView(R.id.returnToSelectionEnd)
    val second = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.returnToSelectionStart)
      ?: throw missingView(R.id.returnToSelectionStart)
    IconPairBinding(this, first, second)
  }

  var renderedModel: ReturnToSelectionUIModel? = null
  /**
   * While this is null, taps on either icon do nothing.
   */
  var onReturnToSelectionClickListener: ((ClipEdge) -> Unit)? = null

  init {
    // The right icon reports START and the left icon reports END.
    binding.rightIcon.setOnClickListener {
      onReturnToSelectionClickListener?.invoke(ClipEdge.START)
    }

    binding.leftIcon.setOnClickListener {
      onReturnToSelectionClickListener?.invoke(ClipEdge.END)
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
