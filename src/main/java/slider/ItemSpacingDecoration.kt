/*
 * Gives each item negative left and right offsets of half the spacing in pixels, so neighbours
 * overlap. For example, a spacing of 8 px gives -4 on each side.
 */
package slider

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import utils.intToPixels

internal class ItemSpacingDecoration(
    private val context: Context,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(
            -spacing.intToPixels(context) / 2,
            0,
            -spacing.intToPixels(context) / 2,
            0
        )
    }
}
