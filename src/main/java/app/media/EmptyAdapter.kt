/*
 * Shows a fixed number of placeholder rows from the empty_asset layout. It keeps no data, and
 * binding does nothing.
 */
package app.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.splice.video.editor.R

class EmptyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = NUMBER_OF_ITEMS

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows have nothing to bind
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater
            .inflate(R.layout.empty_asset, parent, false)

        return EmptyViewHolder(view)
    }

    companion object {
        /**
         * getItemCount always returns this count, whatever the data elsewhere.
         */
        const val NUMBER_OF_ITEMS = 25
    }

}
