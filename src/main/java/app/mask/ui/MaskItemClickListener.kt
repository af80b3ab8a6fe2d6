package app.mask.ui

import android.view.View

import app.editor.model.MaskType
import app.ui.binding.MaskBinding
import com.dormevan.splice.common.ui.editortoolbar.ui.mask.MaskComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.mask.MaskTypeItem

/**
 * Click on one mask type item: reports the MaskType that item stands for to the component's
 * listener. With no listener the click does nothing.
 */
internal class MaskItemClickListener(
    private val component: MaskComponent,
    private val binding: MaskBinding,
    private val maskItem: MaskTypeItem
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val maskType = when (maskItem) {
            binding.line -> MaskType.LINE
            binding.mirror -> MaskType.MIRROR
            binding.circle -> MaskType.ELLIPSE
            binding.rectangle -> MaskType.RECT
            else -> MaskType.NONE
        }
        component.listener?.selectMaskType(maskType)
    }
}
