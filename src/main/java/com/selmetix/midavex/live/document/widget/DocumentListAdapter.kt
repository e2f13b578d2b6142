/*
 * Lists converted document files, with one DocumentItemView row per file. Each row wraps a
 * SwipeView whose swipe-to-reveal is switched on or off on every bind from the adapter-wide
 * swipeEnabled flag. ItemHolder moves the SwipeView children back to their closed positions. It
 * then sets the file name and shows the status label only while the file is being shared.
 */
package com.selmetix.midavex.live.document.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonUtils
import app.core.live.main.R
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.lib.pui.clever.CleverAdapter
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile

class DocumentListAdapter(
    context: Context
) : CleverAdapter<BaseCleverHolder<*>, LiveConvertedFile>(context) {

    /**
     * Read at bind time, so a change reaches a row only when that row is bound again.
     */
    var swipeEnabled = false

    override fun onBindHolder(holder: BaseCleverHolder<*>, position: Int) {
        with(holder as ItemHolder) {
            val data = getItem(position) as LiveConvertedFile
            val enable = swipeEnabled
            setData(data)
            (itemView as? DocumentItemView)?.run {
                findViewById<SwipeView>(R.id.container).swipeEnabled = enable
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = DocumentItemView(context, null)
        CommonUtils.applyLayoutParams(view, 0, 0, 3)
        return ItemHolder(view)
    }

    class ItemHolder(view: DocumentItemView) :
        BaseCleverHolder<LiveConvertedFile>(view) {
        override fun setData(data: LiveConvertedFile) {
            with(itemView as? DocumentItemView) {
                this?.run {
                    // Puts the children back at their closed offsets, so a recycled row left
                    // swiped open shows closed with its new data.
                    findViewById<SwipeView>(R.id.container).layoutChildren()
                }
                itemView.apply {
                    this.findViewById<TextView>(R.id.tv_content).run {
                        text = data.fileName
                    }

                    this.findViewById<TextView>(R.id.tv_status).run {
                        // GONE rather than INVISIBLE, so rows for files not being shared take no
                        // space for the label.
                        visibility = if (data.isSharing) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        override fun bindItemChildClick(): IntArray? {
            // The row content, the delete button and the swipe container are the ids registered
            // for child-click handling.
            return intArrayOf(R.id.doc_content, R.id.tv_delete, R.id.container)
        }
    }
}
