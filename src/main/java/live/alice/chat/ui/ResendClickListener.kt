package live.alice.chat.ui

import android.view.View
import app.live.alice.listener.AliceChatRequest
import live.alice.chat.model.ChatMessage

/**
 * The cancel button of a question whose answer is being generated (the row's tag): the question is
 * cancelled, which ends its polling, and the chat is told.
 */
object ResendClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val item = v.tag as? ChatMessage ?: return
        val request = item.presenter as? AliceChatRequest ?: return
        if (item.status != 2) return
        item.status = 4
        request.callback.onItemChanged(item)
    }
}
