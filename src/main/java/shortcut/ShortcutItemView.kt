/*
 * Builds a shortcut button view by inflating its layout into this ConstraintLayout, binding the
 * button and passing its clicks to a callback that can be set. The binding is created during init,
 * so the layout must contain the item button or construction throws.
 */
package shortcut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.splice.video.editor.R

import app.ui.binding.ActionButtonBinding

class ShortcutItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = DEFAULT_INDEX
) : ConstraintLayout(context, attrs, defStyleAttr) {

  internal lateinit var binding: ActionButtonBinding

  @JvmField internal var listener: ShortcutClickCallback? = null

  init {
    LayoutInflater.from(context)
      .inflate(R.layout.shortcut_item_view, this)

    // If the layout lacks the button, construction fails at once with the missing resource name
    // instead of hitting a null later.
    val item = ViewBindings.findChildViewById<MaterialButton>(this, R.id.item)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.item))

    binding = ActionButtonBinding(this, item)

    binding.actionButton.setOnClickListener {
      // Clicks do nothing until setListener assigns a callback.
      listener?.onShortcutClicked()
    }
  }

  fun setListener(listener: ShortcutClickCallback) {
    this.listener = listener
  }

  companion object {
    /**
     * A defStyleAttr of zero means no theme attribute supplies default styling.
     */
    const val DEFAULT_INDEX: Int = 0
  }
}
