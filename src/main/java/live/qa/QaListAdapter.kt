/*
 * Shows question-and-answer rows in a RecyclerView, with one footer spacer row always added after
 * the last item. View type 1 marks the footer and 0 marks a regular row. onBindViewHolder fills
 * only regular rows: it shows the answer block when answerStatus is 20 and a status label when
 * viewMode is non-zero. items is filled from outside, and nothing here notifies of changes.
 */
package live.qa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.calendar.DateUtils
import app.media.MediaHelper
import com.selmetix.midavex.live.qa.api.data.LiveQaItem
import live.R

/**
 * viewMode 0 hides the status label on every row. Any other value shows it according to
 * showStatus.
 */
class QaListAdapter(private val viewMode: Int = 0) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Holds only the question rows; the footer has no entry here. Positions from 0 to items.size -
     * 1 therefore index straight into this list.
     */
    val items: MutableList<LiveQaItem> = ArrayList()
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: QaBaseHolder
        // viewType 1 comes from getItemViewType for the last position and gets the spacer layout.
        if (viewType == 1) {
            val footer = inflater.inflate(
                R.layout.lib_live_item_footer_space_12dp,
                parent,
                false
            )
            holder = QaFooterHolder(footer)
        } else {
            val item = inflater.inflate(R.layout.lib_live_item_list_qa, parent, false)
            holder = QaItemHolder(item)
        }
        return holder
    }
    
    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer. With 3 items itemCount is 4, so position 3
        // returns 1. With an empty list, the only position, 0, is the footer.
        return if (position == itemCount - 1) {
            1
        } else {
            0
        }
    }
    
    override fun getItemCount(): Int {
        // The extra one is the footer, so the count is never zero.
        return items.size + 1
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as QaBaseHolder
        // Skips the footer position. The is-check passes over any holder that is not a
        // QaItemHolder.
        if (position < itemCount - 1) {
            if (holder is QaItemHolder) {
                val item = items[position]
                // Loads the avatar with a 2f corner radius and passes default_member_b for both
                // drawable arguments.
                MediaHelper.loadCornerImageWithRadius(
                    holder.avatar,
                    item.iconId,
                    2f,
                    R.drawable.default_member_b,
                    R.drawable.default_member_b
                )
                holder.questionName.setText(item.userName)
                holder.questionTime.setText(
                    DateUtils.formatUtcTimeToday(
                        item.addTime,
                        "yyyy-MM-dd HH:mm"
                    )
                )
                holder.questionContent.setText(item.content)
                if (item.answerStatus == 20) { // 回答了
                    holder.answerArea.setVisibility(View.VISIBLE)
                    holder.answerName.setText(item.answerName)
                    holder.answerTime.setText(
                        DateUtils.formatUtcTimeToday(
                            item.answerTime,
                            "yyyy-MM-dd HH:mm"
                        )
                    )
                    holder.answerContent.setText(item.answerContent)
                } else {
                    // Hiding the whole Group for any other answerStatus keeps a recycled holder
                    // from still showing a previous row's answer.
                    holder.answerArea.setVisibility(View.GONE)
                }
                if (viewMode == 0) { // 不用显示状态
                    holder.qaState.setVisibility(View.GONE)
                } else { // 根据不同问答的状态展示
                    holder.qaState.setVisibility(View.VISIBLE)
                    // Codes 10, 20 and 30 each set their own label. Any other value hides the
                    // label even when viewMode is non-zero. The VISIBLE call above shows it again
                    // on the next bind with a known code.
                    when (item.showStatus) {
                        10 -> { // 审核中
                            holder.qaState.setText(R.string.lib_live_qa_state_auditing)
                        }
                        
                        30 -> { // 隐藏
                            holder.qaState.setText(R.string.lib_live_qa_state_hide)
                        }
                        
                        20 -> {
                            holder.qaState.setText(R.string.lib_live_qa_state_public)
                        }
                        
                        else -> {
                            holder.qaState.setVisibility(View.GONE)
                        }
                    }
                }
            }
        }
    }
    
    /**
     * This shared base lets onCreateViewHolder return either holder type from one variable. It
     * also lets onBindViewHolder cast once.
     */
    internal abstract inner class QaBaseHolder(v: View) : RecyclerView.ViewHolder(v)
    
    internal inner class QaFooterHolder(v: View) : QaBaseHolder(v)
    
    /**
     * All row views are looked up once per holder, so binding only sets their content.
     */
    internal inner class QaItemHolder(val v: View) : QaBaseHolder(v) {
        
        val avatar: ImageView = itemView.findViewById(R.id.q_avatar)
        
        val questionName: TextView = itemView.findViewById(R.id.q_name)
        
        val questionTime: TextView = itemView.findViewById(R.id.q_time)
        
        val questionContent: TextView = itemView.findViewById(R.id.q_content)
        
        val answerName: TextView = itemView.findViewById(R.id.a_name)
        
        val answerTime: TextView = itemView.findViewById(R.id.a_time)
        
        val answerContent: TextView = itemView.findViewById(R.id.a_content)
        
        /**
         * Because this is a ConstraintLayout Group, one visibility call shows or hides every
         * answer view it references.
         */
        val answerArea: Group = itemView.findViewById(R.id.answer_area)
        
        val qaState: TextView = itemView.findViewById(R.id.qa_state)
    }
}
