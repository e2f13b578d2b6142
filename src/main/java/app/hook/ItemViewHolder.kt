/*
 * Base RecyclerView holder whose subclasses fill their view from a ListItem and its position.
 */
package app.hook

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder for [ListItem]
 */
abstract class ItemViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    abstract fun bind(position: Int, item: ListItem)
}
