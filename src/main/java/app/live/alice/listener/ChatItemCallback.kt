/*
 * Lets a request report an updated chat message back to its owner.
 */
package app.live.alice.listener

import live.alice.chat.model.ChatMessage

/**
 * Alice 聊天列表项回调
 */
interface ChatItemCallback {
    fun onItemChanged(item: ChatMessage)
}
