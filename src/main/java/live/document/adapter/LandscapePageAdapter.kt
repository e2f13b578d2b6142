/*
 * Lists LiveFilePage images whose height is set from outside. Each image is loaded by objectId,
 * and its view is forced to pageHeight both when the holder is created and on every bind. Callers
 * change pages or pageHeight and then notify the adapter.
 */
package live.document.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaHelper
import com.selmetix.midavex.live.room.api.data.LiveFilePage
import live.R

class LandscapePageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val pages = mutableListOf<LiveFilePage>()
    /**
     * Starts at WRAP_CONTENT, so images size to their content until a fixed height is set.
     */
    var pageHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.lib_live_item_list_doc_landscape, parent, false
        )
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        holder as PageViewHolder
        val page = pages[position]
        MediaHelper.loadImage(holder.docImage, page.objectId)
        // A recycled holder may still carry an old height after pageHeight changes, so the height
        // is checked on each bind. Layout params are reassigned only when the height differs,
        // which avoids a needless layout request.
        if (holder.docImage.layoutParams.height != pageHeight) {
            val layoutParams = holder.docImage.layoutParams
            layoutParams.height = pageHeight
            holder.docImage.layoutParams = layoutParams
        }
    }

    inner class PageViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
        val docImage: ImageView = itemView.findViewById(R.id.doc_img)

        init {
            val statusView: TextView = itemView.findViewById(R.id.tv_status)
            // The inner class reads the adapter's current pageHeight, so a new holder starts at
            // the right height before its first bind.
            if (docImage.layoutParams.height != pageHeight) {
                val layoutParams = docImage.layoutParams
                layoutParams.height = pageHeight
                docImage.layoutParams = layoutParams
            }
        }
    }

}
