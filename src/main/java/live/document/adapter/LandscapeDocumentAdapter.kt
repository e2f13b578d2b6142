/*
 * Shows each LiveFilePage in the public pages list as one row, loading its image by objectId.
 * Callers fill pages directly and must notify the adapter themselves, because changing the list
 * triggers no refresh.
 */
package live.document.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.media.MediaHelper
import com.selmetix.midavex.live.room.api.data.LiveFilePage
import live.R

class LandscapeDocumentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val pages = mutableListOf<LiveFilePage>()

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.lib_live_item_document_landscape, viewGroup, false
        )
        return DocumentViewHolder(view)
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder builds a DocumentViewHolder for every view
        // type.
        val containerHolder = viewHolder as DocumentViewHolder
        val page = pages[i]
        MediaHelper.loadImage(containerHolder.docImage, page.objectId)
    }


    inner class DocumentViewHolder(val itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val docImage: ImageView = itemView.findViewById(R.id.doc_img)

        val statusView = itemView.findViewById<View>(R.id.tv_status)

    }


}
