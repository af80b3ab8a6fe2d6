package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.dormevan.splice.common.ui.editortoolbar.ui.adjustment.AdjustmentComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.filter.FilterComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.mask.MaskComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.volume.VolumeComponent
import com.google.android.material.button.MaterialButton

/**
 * The views of the overlay video toolbar layout, looked up once by the component that inflates it.
 */
class ToolbarBindings(
    val root: View,
    val adjustmentComponent: AdjustmentComponent,
    val adjustmentToolbarItem: MaterialButton,
    val clipToolbarItem: MaterialButton,
    val closeToolbarItem: LinearLayout,
    val deleteToolbarItem: MaterialButton,
    val duplicateToolbarItem: MaterialButton,
    val extractToolbarItem: MaterialButton,
    val filterComponent: FilterComponent,
    val filterToolbarItem: MaterialButton,
    val maskComponent: MaskComponent,
    val maskNewTag: AppCompatTextView,
    val maskToolbarItem: MaterialButton,
    val maskToolbarItemLayout: RelativeLayout,
    val moveDownToolbarItem: MaterialButton,
    val moveUpToolbarItem: MaterialButton,
    val otherToolbarComponents: FrameLayout,
    val overlayVideoItems: HorizontalScrollView,
    val replaceToolbarItem: MaterialButton,
    val reverseToolbarItem: MaterialButton,
    val speedSliderComponent: SliderComponent,
    val speedToolbarItem: MaterialButton,
    val splitToolbarItem: MaterialButton,
    val transformMenuBinding: TransformMenuBinding,
    val transformToolbarItem: MaterialButton,
    val volumeComponent: VolumeComponent,
    val volumeToolbarItem: MaterialButton,
)
