/*
 * Shows a live room's chat as a bottom-anchored list and keeps it in step with the chat case that
 * the pending full-screen launcher's presenter exposes under "IChatCase". When the view is
 * created, the RecyclerView is wired to a lazily built ChatAdapter, the fragment registers itself
 * as a message listener, and the messages the case already holds are loaded. Later callbacks
 * insert, remove or replace entries in the adapter's list. Only messages of type MSG are added or
 * removed one at a time.
 */
package com.selmetix.midavex.live.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paging.LoadingFragment
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.detail.listener.ChatAdapter
import app.live.detail.listener.ChatListScrollTask
import app.live.player.fullscreen.listeners.FullScreenLauncher
import app.live.footer.LiveContentProvider
import app.chat.imageupload.ChatCase
import app.chat.imageupload.MessageListenerHelper
import j.k.h.e.o0.liveroom.ChatView
import rtc.api.command.ChatMessage
import rtc.api.command.IShowMessage

class LiveChatDanmuFragment : LoadingFragment(), ChatCase.ChatCaseListener {


    /**
     * The adapter is created on first access and then reused for the fragment's lifetime, so it
     * survives the view being destroyed and rebuilt.
     */
    private val chatAdapterLazy = lazy { ChatAdapter() }
    private val chatAdapter: ChatAdapter by chatAdapterLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(LayoutRes2.lib_live_fragment_player_danmu, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val playerModule = (FullScreenLauncher.pending as? LiveContentProvider)?.getPresenter()
        val chatModulePresenter = playerModule?.getCase("IChatCase") as? ChatView
        chatModulePresenter?.setMessageListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init recycle view
        this.view?.findViewById<RecyclerView?>(IdRes2.player_chat_list)?.let {
            it.layoutManager = LinearLayoutManager(view.context).apply {
                // stackFromEnd keeps a short list against the bottom edge, the way a chat
                // transcript reads.
                stackFromEnd = true
            }
            it.adapter = chatAdapter
            // The adapter keeps the list so that onMessageAdded can reach its layout manager and
            // post scroll tasks on it.
            chatAdapter.recyclerView = it
        }


        val playerModule = (FullScreenLauncher.pending as? LiveContentProvider)?.getPresenter()
        // Either lookup can give null: the pending object may not be a LiveContentProvider, or
        // there may be no ChatView case. In that case the list stays empty and no listener is
        // registered.
        val chatModulePresenter = playerModule?.getCase("IChatCase") as? ChatView
        // chat message
        chatModulePresenter?.let {
            it.addMessageListener(this)
            // init
            chatAdapter.updateMessages(it.getMessages())
        }

    }

    override fun onMessageAdded(message: IShowMessage, scrollToEnd: Boolean) {
        val adapter = chatAdapter
        if (message.chatMsg.type == ChatMessage.ChatMessageType.MSG) {
            adapter.messages.add(message)
            // This is the index of the message just appended, and both notifications use it.
            val lastPosition = adapter.messages.size - 1
            adapter.notifyItemInserted(lastPosition)
            adapter.notifyItemRangeChanged(lastPosition, 1)
            val layoutManager = adapter.recyclerView?.layoutManager as? LinearLayoutManager
            // follow new messages only while the list is shown near its end
            val nearEnd = layoutManager != null &&
                layoutManager.itemCount - layoutManager.findLastVisibleItemPosition() <= 3
            // For example, with 20 items and last visible position 17 the gap is 3, so the list
            // follows. At position 16 the gap is 4, and it scrolls only if scrollToEnd asks for
            // it. Posting puts the scroll after the insert has been laid out.
            if (nearEnd || scrollToEnd) {
                adapter.recyclerView?.post(ChatListScrollTask(adapter))
            }
        }
    }

    override fun onMessageDeleted(showMessage: IShowMessage) {
        val adapter = chatAdapter
        if (showMessage.chatMsg.type == ChatMessage.ChatMessageType.MSG) {
            for (i in 0 until adapter.messages.size) {
                // Messages are matched by msgSeq. Only the first match is removed, and the method
                // returns at once, so i is never used against the shortened list.
                if (adapter.messages[i].msgSeq == showMessage.msgSeq) {
                    try {
                        adapter.messages.removeAt(i)
                        adapter.notifyItemRemoved(i)
                    } catch (e: Exception) {
                        // a failed removal is ignored
                    }
                    return
                }
            }
        }
    }

    override fun onMessagesRefreshed(messages: List<IShowMessage>) {
        chatAdapter.updateMessages(messages)
    }

    override fun onMessageUpdated(message: IShowMessage?) {
        // An updated or null message is handed to MessageListenerHelper, with this fragment as the
        // listener.
        MessageListenerHelper.notifyMessage(this, message)
    }

    override fun isActive(): Boolean {
        // The listener reports itself active unconditionally, whether or not the view currently
        // exists.
        return true
    }

    override fun onHistoryLoaded(messages: MutableList<IShowMessage>, mayHasHistory: Boolean) {
        // Loaded history replaces the whole list, and mayHasHistory plays no part here.
        chatAdapter.updateMessages(messages)
    }

    override fun onMuteChanged(isMuted: Boolean) {

    }

    override fun onCommentPermissionChanged(hasPermission: Boolean) {

    }

    override fun onSendFailure() {}
}
