package app.login.country.adapter.sticky

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The headers of a list: rows with the same header id share one header; -1 means the row has none.
 * onCreateViewHolder is handed the row's position.
 */
interface StickyHeaderHandler {
    fun getHeaderId(position: Int): Long

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
