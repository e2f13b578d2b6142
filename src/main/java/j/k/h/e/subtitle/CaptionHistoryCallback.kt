/*
 * Handles a caption-history response. Errors and empty lists go to the Reporter's onStatus.
 * Otherwise each item gets its finality and language from resultType, the batch is put at the
 * front of items, the owner's listeners are told when the language matches, and the batch goes to
 * onList.
 */
package j.k.h.e.subtitle

import app.callback.Reporter
import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionHistoryResponse
import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionItem
import app.base.thread.ErrorSubscriber
import rtc.api.netservice.ResponseBody

class CaptionHistoryCallback(
    private val callback: Reporter<RealtimeCaptionItem>?,
    private val items: MutableList<RealtimeCaptionItem>,
    private val language: String?,
    private val owner: CaptionList
) : ErrorSubscriber<ResponseBody<RealtimeCaptionHistoryResponse>>() {

    override fun onError(e: Throwable) {
        super.onError(e)
        callback?.onStatus(-3, "request failed")
    }

    override fun onNext(response: ResponseBody<RealtimeCaptionHistoryResponse>) {
        if (response.code != 0) {
            callback?.onStatus(response.code, response.msg)
            return
        }

        val data = response.data?.list
        if (data.isNullOrEmpty()) {
            callback?.onStatus(-1, "response list empty")
            return
        }

        for (item in data) {
            // resultType must have exactly two parts joined by an underscore. For example,
            // "final_en" gives isFinal true and language "en", while "mid_en" gives false. Items
            // without resultType, or with another shape, keep their fields.
            val s = item.resultType ?: continue
            val names = s.split("_").toTypedArray()
            if (names.size == 2) {
                when (names[0]) {
                    "mid" -> {
                        item.isFinal = false
                    }
                    "final" -> {
                        item.isFinal = true
                    }
                }

                item.language = names[1]
            }
        }

        // Inserted at index 0, which is the same index passed to onItemsInserted.
        items.addAll(0, data)
        if (language == owner.language) {
            owner.listeners.forEach { it.onItemsInserted(0, data) }
        }
        callback?.onList(data)
    }
}
