/*
 * Caption store that listeners subscribe to, with lookup by language and sentence id and access by
 * index.
 */
package j.k.h.e.subtitle

import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionItem

interface CaptionRepository {

    fun addListener(listener: CaptionListener)

    fun removeListener(listener: CaptionListener)

    fun findCaption(language: String, sentenceId: Int): RealtimeCaptionItem?

    fun getCount(): Int

    fun getItem(index: Int): RealtimeCaptionItem?
}
