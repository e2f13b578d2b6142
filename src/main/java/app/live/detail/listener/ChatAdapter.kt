/*
 * Shows live-room chat in a RecyclerView. updateMessages replaces the whole list with only
 * MSG-type messages, redraws every row and posts a scroll-to-bottom task. Each row draws the
 * sender name in a highlight colour, followed by the message text.
 */
package app.live.detail.listener

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.util.AppUtils2
import rtc.api.command.ChatMessage
import rtc.api.command.IShowMessage

class ChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val messages = ArrayList<IShowMessage>()
    /**
     * Assigned by the owner. While it is null, updates still apply but no scroll task is posted.
     */
    var recyclerView: RecyclerView? = null

    fun updateMessages(newMessages: List<IShowMessage>) {
        messages.clear()
        for (message in newMessages) {
            // Other message types are dropped, so adapter positions count only chat messages.
            if (message.chatMsg.type == ChatMessage.ChatMessageType.MSG) {
                messages.add(message)
            }
        }
        notifyDataSetChanged()

        // The task is posted to the view's message queue instead of running inside this call, so
        // it runs after the current work on the main thread.
        recyclerView?.post(ChatScrollToBottomTask(this))
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = AppUtils2.getLayoutInflater(parent, "parent")
            .inflate(LayoutRes2.item_live_player_chat, parent, false)
        return ChatViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as ChatViewHolder).bind(messages[position])
    }

    inner class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView = itemView.findViewById<TextView>(IdRes2.player_chat_item_text)

        fun bind(item: IShowMessage) {
            val nameText = item.name ?: ""
            // 直播间的聊天文本是：名字加两个空格再加聊天内容
            val fullText = AppUtils2.concatTwoStrings(nameText, "  ")
                .append(item.chatMsg.msg).toString()
            val span = SpannableString(fullText)
            with(span) {
                val color = ForegroundColorSpan(Color.parseColor("#FFFFBB59"))
                // Only the name prefix is tinted. For name "Ann" and message "hi", the text is
                // "Ann  hi" and indices 0 to 3 are coloured. An empty or null name tints nothing.
                setSpan(color, 0, nameText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = span
        }

    }
}
