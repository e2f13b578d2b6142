/*
 * RecyclerView adapter that shows LinkData rows, each with an icon picked by content type and the
 * link's title. Items come from the mutable links list, and getItemCount reads its size directly.
 * Each holder sets up its buttons and click listeners once, in its init block, depending on mode.
 * onBindViewHolder then only attaches the current LinkData and fills in the text and icon.
 */
package live.link.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.feature.live.R
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.active.weldatec.data.LinkData

class LinkAdapter(
    val context: Context,
    val mode: Int,
    val listener: LinkActionListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var recyclerView: RecyclerView? = null

    val inflater = LayoutInflater.from(context)

    val links = mutableListOf<LinkData>()

    val itemHeight = (SizeUtils.dp2px(180f)).toInt()

    override fun getItemCount(): Int {
        return links.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever builds LinkViewHolder, so this cast holds for every holder.
        val viewHolder = (holder as LinkViewHolder)
        val link = links[position]
        // The row and the delete button carry the bound LinkData as their tag. These are the views
        // that get click listeners in LinkViewHolder, and the tag changes with each bind.
        viewHolder.view.setTag(link)
        viewHolder.deleteButton.setTag(link)
        // typeToImgId turns link.contentType into the drawable id for the logo.
        viewHolder.logo.setImageResource(LinkData.typeToImgId(link.contentType))
        viewHolder.name.text = link.title
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the list itself.
        val view: View = inflater.inflate(R.layout.lib_live_item_bottom_link, parent, false)
        return LinkViewHolder(view)
    }

    /**
     * It is inner so that init can read mode and pass this@LinkAdapter to the click listeners.
     */
    inner class LinkViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val logo: ImageView = view.findViewById(R.id.link_logo)

        val name: TextView = view.findViewById(R.id.link_name)

        val goDetailButton: View = view.findViewById(R.id.link_go_detail)

        val deleteButton: View = view.findViewById(R.id.link_delete)

        init {
            // mode为1时显示删除按钮，隐藏详情入口
            if (mode == 1) {
                goDetailButton.visibility = View.GONE
                deleteButton.visibility = View.VISIBLE
                deleteButton.setOnClickListener(LinkCancelClickListener(this@LinkAdapter))
            } else {
                goDetailButton.visibility = View.VISIBLE
                deleteButton.visibility = View.GONE
            }
            // The listener is created once per holder and gets no position, so which link was
            // clicked comes from the tag.
            view.setOnClickListener(LinkSelectClickListener(this@LinkAdapter))
        }
    }


    interface LinkActionListener {

        fun onLinkDelete(link: LinkData)

        fun onLinkDetail(link: LinkData)

    }
}
