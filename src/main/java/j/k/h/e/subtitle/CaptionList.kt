/*
 * Keeps realtime caption items in one list per language ("zh" and "en"). It serves the list of the
 * currently shown language by position. Listeners receive positions in the shown list through
 * onItemAdded and onItemUpdated, and onLanguageChanged when the shown language switches. The
 * starting language comes from CommonUtils.isChinese.
 */
package j.k.h.e.subtitle

import com.blankj.utilcode.util.LanguageUtils
import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionItem
import app.common.CommonUtils

class CaptionList(val type: Int) : CaptionRepository {

    private val englishItems = mutableListOf<RealtimeCaptionItem>()
    private val chineseItems = mutableListOf<RealtimeCaptionItem>()
    val itemsByLanguage = mutableMapOf(
        "zh" to chineseItems,
        "en" to englishItems
    )
    val listeners = mutableListOf<CaptionListener>()

    override fun addListener(listener: CaptionListener) {
        // A repeated add is ignored, so each listener hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: CaptionListener) {
        listeners.remove(listener)
    }

    /**
     * Searches the named language's list, whether or not it is shown; an unknown language returns
     * null.
     */
    override fun findCaption(lang: String, vid: Int): RealtimeCaptionItem? {
        val items = itemsByLanguage[lang] ?: return null
        return items.firstOrNull { it.sentenceId == vid }
    }

    var language = if (!CommonUtils.isChinese()) "en" else "zh"
        private set

    fun notifyChanged(language: String) {
        // Setting the same language does nothing. After a switch, getCount and getItem read the
        // other list, so earlier positions no longer apply.
        if (this.language != language) {
            this.language = language
            for (listener in listeners) {
                listener.onLanguageChanged(language)
            }
        }
    }

    /**
     * Merges an item from the room's caption group. Its resultType ("mid_zh", "final_en") gives its
     * language and whether it is final, read as the history's items are; an item whose sentence id
     * is listed replaces it, another is appended. Listeners hear of it when its language is shown.
     */
    fun merge(item: RealtimeCaptionItem) {
        val names = item.resultType?.split("_") ?: return
        // "mid_zh" splits into ["mid", "zh"]; "final_en_x" has three parts and is dropped.
        if (names.size != 2) return
        item.isFinal = names[0] == "final"
        item.language = names[1]
        // A language other than zh or en is dropped after isFinal and language have already been
        // written onto the item.
        val items = itemsByLanguage[names[1]] ?: return
        val index = items.indexOfFirst { it.sentenceId == item.sentenceId }
        // If sentenceId 5 sits at index 2 and a "final_zh" item with sentenceId 5 arrives, it
        // replaces that entry and listeners get onItemUpdated(2, item).
        if (index >= 0) {
            items[index] = item
            if (names[1] == language) listeners.forEach { it.onItemUpdated(index, item) }
        } else {
            items.add(item)
            if (names[1] == language) listeners.forEach { it.onItemAdded(items.size - 1, item) }
        }
    }

    override fun getCount(): Int {
        return itemsByLanguage[language]?.size ?: 0
    }

    override fun getItem(position: Int): RealtimeCaptionItem? {
        val items = itemsByLanguage[language] ?: return null
        // A position outside the list returns null rather than throwing.
        return if (position < 0) {
            null
        } else if (position > items.size - 1) {
            null
        } else {
            items[position]
        }
    }
}
