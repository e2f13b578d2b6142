/*
 * Callbacks from a caption store: one caption added or updated at an index, a batch inserted, and
 * the display language changed.
 */
package j.k.h.e.subtitle

import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionItem

interface CaptionListener {

    fun onItemAdded(index: Int, item: RealtimeCaptionItem)

    fun onItemUpdated(index: Int, item: RealtimeCaptionItem)

    /**
     * 历史记录插入
     */
    fun onItemsInserted(index: Int, items: List<RealtimeCaptionItem>)

    /**
     * 更新显示的语言
     */
    fun onLanguageChanged(language: String)
}
