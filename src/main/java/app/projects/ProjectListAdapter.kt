/*
 * Shows projects in a RecyclerView list. ListAdapter diffs each submitted list using
 * ProjectDiffCallback, and onBindViewHolder fills a row from the project at that position. Each
 * row shows a Glide-loaded preview, or a fixed error image when the asset is missing, along with
 * the title and formatted creation date. Taps on the row and on its menu button go to the
 * ProjectListListener passed to the constructor, which is handed to every holder.
 */
package app.projects

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.ProjectItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.splice.video.editor.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProjectListAdapter(private val listener: ProjectListListener) :
    ListAdapter<ProjectUIModel, ProjectListAdapter.ProjectViewHolder>(ProjectDiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        val binding =
            ProjectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProjectViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        // The click lambdas capture this project, and binding replaces them every time, so a
        // recycled holder never reports the project it showed before.
        val project = getItem(position)
        holder.itemView.setOnClickListener {
            holder.projectListListener.onProjectClick(project)
        }
        holder.binding.run {
            if (project.isAssetMissing) {
                // Clearing first cancels any load still pending from this view's earlier use, so
                // that load cannot finish later and overwrite the error image.
                Glide.with(root).clear(previewImage)
                previewImage.setImageResource(R.drawable.ic_project_preview_loading_error)
            } else {
                // frame(0L) takes the first frame when the path is a video, and the error drawable
                // covers a load that fails even though the asset is not marked missing.
                Glide.with(root).load(project.previewImagePath)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(
                        RequestOptions()
                            .frame(0L)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(false)
                    )
                    .error(R.drawable.ic_project_preview_loading_error)
                    .into(previewImage)
            }
            title.text = project.title
            // Date(Long) reads creationDate as epoch milliseconds, and the pattern gives an
            // unpadded day, an abbreviated month name and a four-digit year in the default locale.
            creationDate.text = holder.dateFormat.format(Date(project.creationDate))
            menuButton.setOnClickListener {
                holder.projectListListener.onProjectMenuClick(project)
            }
        }
    }

    class ProjectViewHolder(
        val binding: ProjectItemBinding,
        val projectListListener: ProjectListListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder makes its formatter once, so binds reuse it, and its locale is fixed when
         * the holder is created.
         */
        val dateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
    }
}
