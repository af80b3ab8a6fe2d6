/*
 * Wraps an inflated placeholder view that has no bindings.
 */
package app.media

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
