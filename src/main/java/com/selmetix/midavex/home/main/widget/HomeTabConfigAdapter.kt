/*
 * Shows each HomeMainTabItem's name in a grid cell, with one background for fixed items and
 * another for the rest. Callers fill and reorder the public items list directly. The adapter
 * renders whatever that list holds at bind time. The onTabsChanged function is only stored for
 * others to call; nothing in this class invokes it.
 */
package com.selmetix.midavex.home.main.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.home.module.R
import com.selmetix.midavex.home.main.api.data.HomeMainTabItem

class HomeTabConfigAdapter(
    private val context: Context,
    val onTabsChanged: (List<HomeMainTabItem>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by position in onBindViewHolder. The config fragment copies it on dismiss,
     * so its order is the order that gets published.
     */
    val items: MutableList<HomeMainTabItem> = ArrayList()
    private val inflater by lazy { LayoutInflater.from(context) }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds TabViewHolder; there is a
        // single view type.
        val holder = holder as TabViewHolder
        val item = items[position]
        holder.nameView.text = item.name

        // Fixed tabs get the default background so they stand apart from movable ones.
        if (item.fixed) {
            holder.nameView.setBackgroundResource(R.drawable.lib_home_shape_main_tab_item_default)
        } else {
            holder.nameView.setBackgroundResource(R.drawable.lib_home_shape_main_tab_item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layout = R.layout.lib_home_item_main_tab_config
        val view = inflater.inflate(layout, parent, false)
        return TabViewHolder(view)
    }

    inner class TabViewHolder(
        val v: View
    ) : RecyclerView.ViewHolder(v) {
        /**
         * Throws at holder creation if the item layout has no view with id name.
         */
        val nameView: TextView = v.findViewById<TextView>(R.id.name)!!
    }
}
