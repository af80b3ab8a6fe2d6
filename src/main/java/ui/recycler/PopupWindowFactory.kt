package ui.recycler

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.PopupWindow
import android.widget.ScrollView
import kotlin.math.roundToInt

/**
 * Helpers shared by the editor's toolbars, timeline and shortcut menus: popups, haptic feedback,
 * panel visibility and scrolling a toolbar item into view.
 */
object PopupWindowFactory {

    // Popups made here that may still be showing, so a toolbar action can close them.
    private val openPopups = mutableListOf<PopupWindow>()

    /**
     * A focusable popup holding [contentView], sized to its content, with a transparent
     * background so a touch outside closes it.
     */
    @JvmStatic
    fun createPopupWindow(contentView: View): PopupWindow {
        val popupWindow = object : PopupWindow(
            contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ) {
            // The shortcut menus show at their own view, built in code and in no window: they take
            // the window of the activity they were built for.
            override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) = super.showAtLocation(
                if (parent.windowToken == null) (parent.context as? Activity)?.window?.decorView ?: parent else parent, gravity, x, y
            )
        }
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener { openPopups.remove(popupWindow) }
        openPopups.add(popupWindow)
        return popupWindow
    }

    /** Closes the popups still showing, then gives the click feedback on [view]. */
    @JvmStatic
    fun dismiss(view: View) {
        dismissPopups(view)
    }

    /** Closes the popups still showing, then gives the click feedback on [view]. */
    @JvmStatic
    fun dismissPopups(view: View) {
        openPopups.toList().forEach { it.dismiss() }
        openPopups.clear()
        performHapticFeedback(view)
    }

    @JvmStatic
    fun hidePopups(view: View) {
        dismissPopups(view)
    }

    /** A toolbar action was tapped: popups close and the tap is felt. */
    @JvmStatic
    fun onToolbarActionClicked(view: View) {
        dismissPopups(view)
    }

    @JvmStatic
    @JvmOverloads
    fun performHapticFeedback(
        view: View,
        feedbackConstant: Int = HapticFeedbackConstants.VIRTUAL_KEY,
        flags: Int = HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
    ) {
        view.performHapticFeedback(feedbackConstant, flags)
    }

    /** A value snapped into place (for example an alignment guide): felt as [feedbackConstant]. */
    @JvmStatic
    fun notifyChanged(view: View, feedbackConstant: Int, flags: Int) {
        performHapticFeedback(view, feedbackConstant, flags)
    }

    /** A drag starts on [view]; moving and trimming are felt differently through [feedbackConstant]. */
    @JvmStatic
    fun setDragMode(view: View, feedbackConstant: Int, flags: Int) {
        performHapticFeedback(view, feedbackConstant, flags)
    }

    /** Width in pixels of the playhead marker drawn over the timeline: 2dp. */
    @JvmStatic
    fun getPlayheadWidth(view: View): Int =
        (2 * view.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setComponentVisible(view: View, visible: Boolean) {
        setVisible(view, visible)
    }

    /** Scrolls [container] so that [view], one of its items, is centred when it can be. */
    @JvmStatic
    fun scrollToView(container: View, view: View) {
        when (container) {
            is HorizontalScrollView ->
                container.smoothScrollTo(view.left + view.width / 2 - container.width / 2, 0)
            is ScrollView ->
                container.smoothScrollTo(0, view.top + view.height / 2 - container.height / 2)
            else -> view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height))
        }
    }

    @JvmStatic
    fun scrollToButton(container: View, button: View) {
        scrollToView(container, button)
    }
}
