/*
 * Turns a successful string result into a one-item list and shows it as an "IMAGE" dialog through
 * the "IChatCase" case of the sheet's action handler; errors are dropped.
 */
package app.live.listener

import j.k.h.e.o0.liveroom.ChatView
import com.selmetix.midavex.live.chat.LiveChatActionMoreSheet
import rtc.meeting.Callback2

class ChatImageSendCallback(private val chatSheet: LiveChatActionMoreSheet) : Callback2<String> {

    override fun onSuccess(data: String) {
        val urls = arrayListOf(data)
        val roomView = chatSheet.actionHandler
        // A null actionHandler, or a case that is not a ChatView, makes the call do nothing.
        val caseSession = roomView?.getCase("IChatCase")
        (caseSession as? ChatView)?.showUserDialog(urls, "IMAGE")
    }

    override fun onError(module: String, code: Int, errMsg: String) {
    }
}
