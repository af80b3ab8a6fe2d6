/*
 * Lists folders through ListAdapter, diffing with FolderDiffCallback. Each row binds one
 * TitleBinding over the single folder_name text view. On bind, the row gets a click listener for
 * its folder and a selected flag from the model. A folder with no name shows the gallery string.
 */
package app.media

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media2.FolderUIModel
import app.ui.binding.TitleBinding
import androidx.viewbinding.ViewBindings
import com.splice.video.editor.R

class FolderAdapter(
    val onClick: (FolderUIModel) -> Unit
) : ListAdapter<FolderUIModel, RecyclerView.ViewHolder>(FolderDiffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FolderViewHolder

        val folder = getItem(position)

        holder.itemView.setOnClickListener { onClick(folder) }
        // Setting isSelected lets state-dependent drawables in the row layout mark the chosen
        // folder.
        holder.itemView.isSelected = folder.isSelected
        // A null name falls back to the select_media_gallery string.
        holder.binding.titleText.text = folder.name ?: holder.itemView
            .context.getString(R.string.select_media_gallery)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater
            .inflate(R.layout.select_media_folder_item, parent, false)

        // folder_name is the only required child; if it is missing, the exception below names it.
        val folderName = ViewBindings.findChildViewById<TextView>(view, R.id.folder_name)
        if (folderName == null) {
            val resourceName = view.resources.getResourceName(R.id.folder_name)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val titleBinding = TitleBinding(view as ConstraintLayout, folderName)

        return FolderViewHolder(titleBinding, onClick)
    }

}
