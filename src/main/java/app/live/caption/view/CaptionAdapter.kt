/*
 * RecyclerView adapter showing realtime caption items from a CaptionRepository, which it
 * subscribes to on creation as a CaptionListener. Added items, updates and language changes
 * refresh the whole list, while batch inserts use a range notification. Updates may also post a
 * scroll to the bottom. The last row is drawn bold with its loading view shown.
 */
package app.live.caption.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.live.R
import j.k.h.e.subtitle.CaptionList
import j.k.h.e.subtitle.CaptionListener
import j.k.h.e.subtitle.CaptionRepository
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionItem

@SuppressLint("NotifyDataSetChanged")
class CaptionAdapter(
    val dataRepo: CaptionRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CaptionListener {
    /**
     * Set by the owner; while it is null, updates never trigger the scroll to the bottom.
     */
    var recyclerView: RecyclerView? = null
    var autoScroll: Boolean = true

    /**
     * dataRepo must also be a CaptionList, otherwise this cast throws.
     */
    init {
        (dataRepo as CaptionList).addListener(this)
    }

    override fun onItemAdded(count: Int, item: RealtimeCaptionItem) {
        notifyDataSetChanged()
    }

    override fun onLanguageChanged(language: String) {
        notifyDataSetChanged()
    }

    override fun onItemUpdated(position: Int, item: RealtimeCaptionItem) {
        notifyDataSetChanged()
        val view = recyclerView ?: return
        // Posted so the scroll runs later on the view's thread, after the refresh above has been
        // requested.
        if (autoScroll) {
            //最后一行
            view.post(
                ScrollToBottomTask(view, this)
            )
        }
    }

    override fun getItemCount(): Int {
        return dataRepo.getCount()
    }

    override fun onItemsInserted(start: Int, items: List<RealtimeCaptionItem>) {
        notifyItemRangeInserted(start, items.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CaptionViewHolder
        val caption = dataRepo.getItem(position) ?: return
        // Example: with 3 items, only position 2 is last. Both branches set visibility and
        // typeface because holders are reused.
        val islast = (itemCount - 1) == position
        holder.textView?.text = caption.text
        if (islast) {
            holder.loadingView?.visibility = View.VISIBLE
            holder.textView?.typeface = android.graphics.Typeface.DEFAULT_BOLD
        } else {
            holder.loadingView?.visibility = View.GONE
            holder.textView?.typeface = android.graphics.Typeface.DEFAULT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.lib_live_item_list_realtime_subtitle, parent, false)
        return CaptionViewHolder(itemView)
    }

    inner class CaptionViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val view: View = v
        val textView: TextView? = v.findViewById(R.id.tv_subtitle)
        val loadingView: View? = v.findViewById(R.id.caption_loading)

        init {
            textView?.let {
                // Line height is fixed once per holder at creation, at 25dp converted to pixels.
                TextViewCompat.setLineHeight(it, SizeUtils.dp2px(25f))
            }
        }
    }
}
