/*
 * Shows one row per color adjustment, with an icon, a label and its current value. The row's
 * selected state comes from the model. Rows are diffed by AdjustmentDiffCallback. Each click
 * passes the row's model to the callback given at construction.
 */
package app.adjustment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.editor.model.ColorAdjustment
import app.ui.binding.ListItemBinding
import com.splice.video.editor.R

internal class AdjustmentListAdapter(
    private val onAdjustmentClicked: (adjustment: AdjustmentListUIModel) -> Unit,
) : ListAdapter<AdjustmentListUIModel, AdjustmentViewHolder>(
    AdjustmentDiffCallback
) {

    init {
        setHasStableIds(true)
    }

    /**
     * The id is the type's hash, so it stays the same across list updates; each type should appear
     * at most once, or ids collide.
     */
    override fun getItemId(position: Int): Long = getItem(position).type.hashCode().toLong()

    override fun onBindViewHolder(holder: AdjustmentViewHolder, position: Int) {
        val adjustment = getItem(position)

        with(holder.binding) {
            holder.requestManager
                .load(
                    when (adjustment.type) {
                        ColorAdjustment.EXPOSURE -> R.drawable.ic_state_adjustment_exposure
                        ColorAdjustment.CONTRAST -> R.drawable.ic_state_adjustment_contrast
                        ColorAdjustment.SATURATION -> R.drawable.ic_state_adjustment_saturation
                        ColorAdjustment.SHARPNESS -> R.drawable.ic_state_adjustment_sharpness
                        ColorAdjustment.TEMPERATURE -> R.drawable.ic_state_adjustment_temp
                        ColorAdjustment.HUE -> R.drawable.ic_state_adjustment_hue
                    }
                )
                .centerCrop()
                .into(icon)

            titleText.text = holder.itemView.context.getString(adjustment.type.getAdjustmentLabelRes())

            // toInt truncates toward zero, so 42.7 shows as "42" and -3.9 as "-3".
            subtitleText.text = adjustment.value.toInt().toString()
            holder.itemView.isSelected = adjustment.isSelected

            // The listener is set again on each bind, so a click reports the model bound most
            // recently, not the one from when the holder was created.
            holder.itemView.setOnClickListener {
                holder.onAdjustmentClicked(adjustment)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdjustmentViewHolder =
        AdjustmentViewHolder(
            ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onAdjustmentClicked = onAdjustmentClicked
        )
}
