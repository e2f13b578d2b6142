/*
 * Handles the reply to submitting a chat message. Code 0 stores the returned number as retryCount
 * and marks the item ok through updateChatItem. Any other code, or an error, marks it failed the
 * same way.
 */
package app.live.alice.listener

import app.base.thread.ErrorSubscriber
import live.alice.chat.model.ChatMessage
import rtc.api.netservice.ResponseBody

/**
 * 查询 Alice 回复结果
 */
internal class ChatQueryObserver(
    private val item: ChatMessage,
    private val model: LiveAliceViewModel
) : ErrorSubscriber<ResponseBody<Int>>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        LiveAliceViewModel.updateChatItem(model, false, item)
    }

    override fun onNext(body: ResponseBody<Int>) {
        if (body.code == 0) {
            item.retryCount = (body.data as Number).toInt()
            LiveAliceViewModel.updateChatItem(model, true, item)
        } else {
            LiveAliceViewModel.updateChatItem(model, false, item)
        }
    }
}
