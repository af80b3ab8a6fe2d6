package fontpicker

import androidx.recyclerview.widget.q_2

internal object FontDiffCallback : q_2.e_2<FontItemUIModel>() {

    override fun a(oldItem: FontItemUIModel, newItem: FontItemUIModel): Boolean {
        return oldItem == newItem
    }

    override fun b(
        oldItem: FontItemUIModel,
        newItem: FontItemUIModel
    ): Boolean {
        // The asset path alone decides the result here, and name and selection are ignored.
        return oldItem.assetPath == newItem.assetPath
    }
}
