/*
 * A base settings screen that inflates every item returned by the subclass's loadItems into one
 * container during onCreate. Each added item is paired with a text view holder bound to the item's
 * index.
 */
package com.selmetix.login.hidesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.app.login.R
import app.hook.ItemGroup
import app.hook.ItemViewHolder
import app.hook.ListItem
import app.hook.TextItemHolder

abstract class HideSettingsActivity : FragmentActivity() {

    lateinit var content_view: LinearLayout

    val holders = mutableListOf<ItemViewHolder>()
    val items = mutableListOf<ListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.logo_activity_hide_settings)

        content_view = findViewById(R.id.content_view)

        // Groups are flattened one level deep: the group's own row comes first, then each child
        // row, and children are not expanded further.
        loadItems().forEach {
            inflateItem(it)
            if (it is ItemGroup) {
                it.children.forEach { item -> inflateItem(item) }
            }
        }
    }

    abstract fun loadItems(): List<ListItem>

    fun inflateItem(item: ListItem) {
        val view = LayoutInflater.from(this).inflate(item.layoutRes, null)
            ?.apply { this@HideSettingsActivity.content_view.addView(this) }
            ?: return

        // Fails when the item has no view holder provider set
        item.viewHolderProvider
        val viewHolder = TextItemHolder(view)
        // items and holders grow in step, so items.size - 1 is this item's index in both lists; an
        // item whose view is null returns early and gets no index.
        items.add(item)
        holders.add(viewHolder)
        viewHolder.bind(items.size - 1, item)
    }

}
