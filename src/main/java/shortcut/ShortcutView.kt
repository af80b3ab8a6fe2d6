/*
 * Shows shortcut items as a row of buttons inside a popup window positioned relative to an anchor
 * point. show fills the main container, measures the view at its natural size, then creates and
 * places the popup according to the alignment. A tap on an item with sub-items reveals a submenu
 * card under that item and fills it. Any other tap, in either level, is reported to the listener
 * and dismisses the popup. populate builds the buttons and dividers for both levels.
 */
package shortcut

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.splice.video.editor.R
import app.ui.binding.ShortcutViewBinding
import ui.recycler.PopupWindowFactory
import app.timeline.state.AnchorViewPosition

open class ShortcutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ShortcutViewBinding = ShortcutViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read at click time, so a listener set after show still receives selections. While it is
     * null, taps only dismiss the popup.
     */
    private var listener: ShortcutItemListener? = null
    /**
     * Assigned by show and dismissed by item taps. A later call to show replaces the reference.
     */
    internal var popupWindow: PopupWindow? = null

    fun setListener(listener: ShortcutItemListener) {
        this.listener = listener
    }

    fun show(anchorViewPosition: AnchorViewPosition, alignment: Alignment, vararg shortcutItems: ShortcutItem) {
        // Hidden on every show so a submenu opened during a previous showing does not reappear.
        binding.submenuCard.visibility = View.GONE
        populate(true, binding.container, shortcutItems.toList()) { item, itemView ->
            if (item.subItems.isNotEmpty()) {
                binding.submenuCard.visibility = View.VISIBLE
                // Aligns the card with the tapped button's x position inside its parent.
                binding.submenuCard.translationX = itemView.x
                // The submenu is rebuilt on every tap of its parent; populate clears the container
                // first, so entries do not pile up.
                populate(false, binding.submenuContainer, item.subItems) { subItem, _ ->
                    listener?.onShortcutSelected(subItem)
                    popupWindow?.dismiss()
                }
            } else {
                listener?.onShortcutSelected(item)
                popupWindow?.dismiss()
            }
        }
        // UNSPECIFIED lets the view take its natural size, so measuredWidth is known before the
        // popup is created and sized.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        when(alignment) {
            Alignment.TOP_LEFT -> {
                // Example: with the anchor at x 500, y 800 and a content view measuring 300 by 120
                // px, the popup's top-left corner lands at 350, 680.
                popupWindow = PopupWindowFactory.createPopupWindow(this).apply {
                    this.width = this@ShortcutView.measuredWidth
                    // horizontally centered on the anchor, right above it
                    showAtLocation(contentView, Gravity.TOP or Gravity.START, anchorViewPosition.x - contentView.measuredWidth / 2, anchorViewPosition.y - contentView.measuredHeight)
                }
            }
            Alignment.TOP_CENTER -> {
                popupWindow = PopupWindowFactory.createPopupWindow(this).apply {
                    // Offsetting by the measured height puts the popup's bottom edge on the
                    // anchor's y. The x offset of 0 with CENTER_HORIZONTAL centres it in the
                    // window.
                    val y = anchorViewPosition.y - contentView.measuredHeight
                    width = this@ShortcutView.measuredWidth
                    showAtLocation(contentView, Gravity.TOP or Gravity.CENTER_HORIZONTAL , 0 , y)
                }
            }
        }
        binding.root.setOnTouchListener(ShortcutTouchListener(this))
    }

    fun populate(
        isVertical: Boolean,
        container: ViewGroup,
        shortcutItems: List<ShortcutItem>,
        onItemClick: (ShortcutItem, ShortcutItemView) -> Unit
    ) {
        // Kept so the loop can recognise the last item and skip the divider after it.
        val actualShortcutsItemsCount = shortcutItems.size
        // Clearing first lets the same container be filled again without stacking old buttons.
        container.removeAllViews()
        shortcutItems.forEachIndexed { index, item ->
            val actionView = ShortcutItemView(context)
            actionView.binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0)
            actionView.binding.actionButton.text = context.getString(item.labelRes)
            actionView.binding.actionButton.isEnabled = item.isEnabled
            // Captures both the item and its button, so the callback can position the submenu from
            // the button.
            actionView.setListener{onItemClick.invoke(item, actionView)}
            container.addView(actionView)
            // Dividers go only between items: three items get two dividers, one item gets none,
            // and an empty list adds nothing.
            if(index != actualShortcutsItemsCount - 1) {
                val dividerView = View(context)
                dividerView.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_scale_light_plain_gray))
                // Added before its layout params are edited, because a view made in code has no
                // params until addView gives it default ones.
                container.addView(dividerView)
                dividerView.layoutParams.apply {
                    // For the top row (isVertical true) this is a thin line spanning the full
                    // height between side-by-side buttons. For the submenu it is a thin line
                    // spanning the full width.
                    width = if (isVertical) resources.getDimensionPixelSize(R.dimen.divider_size) else MATCH_PARENT
                    height = if (isVertical) MATCH_PARENT else resources.getDimensionPixelSize(R.dimen.divider_size)
                    // Assigning the params back makes the view pick up the changed size.
                    dividerView.layoutParams = this
                }
            }
        }
    }

}
