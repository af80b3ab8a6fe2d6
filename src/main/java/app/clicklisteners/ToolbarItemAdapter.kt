/*
 * Shows action toolbar items in a RecyclerView, each with a label, an icon, edge-aware margins and
 * an optional new tag. Items are diffed by ToolbarItemDiffCallback, and each holder lazily fetches
 * Preferences from Koin to decide whether the tag shows.
 */
package app.clicklisteners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActionToolbarItemBinding
import app.ui.handlers.ObservableListAdapter
import com.splice.video.editor.R
import org.koin.core.component.KoinComponent
import preferences.Preferences

class ToolbarItemAdapter :
    ObservableListAdapter<ActionToolbarItemUIModel, RecyclerView.ViewHolder>(ToolbarItemDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ActionToolbarItemBinding.bind(
            inflater.inflate(R.layout.action_toolbar_item, parent, false)
        )
        return ToolbarItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ToolbarItemViewHolder; any other
        // holder type here would throw ClassCastException.
        val viewHolder = holder as ToolbarItemViewHolder
        val actionToolbarItemUIModel = getItem(position)
        // Set icon and title
        viewHolder.binding.name.setText(actionToolbarItemUIModel.string)
        viewHolder.binding.icon.setImageResource(actionToolbarItemUIModel.icon)
        with(viewHolder.binding.root) {
            layoutParams = (layoutParams as RecyclerView.LayoutParams).also {
                val horizontalMargin = context.resources.getDimension(R.dimen.size_spacing_xxtiny)
                val horizontalBorderMargin = context.resources.getDimension(R.dimen.size_spacing_tiny)
                // For example, the first item gets the tiny border spacing at its start and the
                // xxtiny spacing at its end, and a lone item that is both first and last gets
                // border spacing on both sides. Margins are set on every bind because recycled
                // views keep old values.
                val startMargin =
                    if (actionToolbarItemUIModel.isFirstItem) horizontalBorderMargin else horizontalMargin
                val endMargin =
                    if (actionToolbarItemUIModel.isLastItem) horizontalBorderMargin else horizontalMargin
                it.marginStart = startMargin.toInt()
                it.marginEnd = endMargin.toInt()
            }
        }
        // isInvisible keeps the tag's space in the layout, and the && short-circuits, so
        // Preferences is only resolved and queried for items marked new.
        viewHolder.binding.newTag.isInvisible =
            !(actionToolbarItemUIModel.isNew && viewHolder.serviceLazy
                .value
                .shouldShowNewTag(actionToolbarItemUIModel.newTagPreferenceKeySuffix))
        viewHolder.binding.root.setOnClickListener(ItemClickListener(actionToolbarItemUIModel, viewHolder, 0))
    }

    class ToolbarItemViewHolder(val binding: ActionToolbarItemBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {
        /**
         * Resolved from Koin on first use and then cached for this holder, so rebinding does not
         * look it up again.
         */
        val serviceLazy = lazy { getKoin().get<Preferences>() }
    }
}
