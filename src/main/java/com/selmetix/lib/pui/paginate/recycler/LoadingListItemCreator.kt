package com.selmetix.lib.pui.paginate.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Makes the row PaginateHelper adds under a list: the loading row while pages remain, the end row after the last. */
interface LoadingListItemCreator {
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int)
    fun onEndHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder
    fun onBindEndHolder(holder: RecyclerView.ViewHolder, position: Int)
    /** Whether the end row shows once there are no more pages. */
    fun showCompleteItem(): Boolean
}
