/*
 * RecyclerView adapter that shows one DocumentFileShareItemView per LiveFilePage in pages. Every
 * holder gets the same minimum height, a 16:9 ratio of 300dp.
 */
package j.k.h.e.document.gesture

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.live.document.widget.DocumentFileShareItemView
import com.selmetix.midavex.live.room.api.data.LiveFilePage
import live.R

class ShareFileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Rows are read from this list by position. Nothing here calls notify, so whoever changes it
     * must notify the adapter.
     */
    val pages: MutableList<LiveFilePage> = ArrayList()
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.lib_live_item_document_h, parent, false)
        return ShareFileHolder(itemView)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ShareFileHolder
        val item = pages[position]
        holder.preview.setData(item)
    }
    
    override fun getItemCount(): Int {
        return pages.size
    }
    
    inner class ShareFileHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val preview: DocumentFileShareItemView =
            itemView.findViewById(R.id.item_content)
        
        init {
            // For example, if 300dp is 900px, the minimum height is 900 * 9 / 16 = 8100 / 16,
            // which integer division truncates to 506px.
            val mW = SizeUtils.dp2px(300f)
            preview.setMinHeight(mW * 9 / 16)
        }
    }
}
