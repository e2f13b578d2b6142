/*
 * Sorts caption items by ascending sentenceId, casting both arguments to RealtimeCaptionItem.
 */
package j.k.h.e.subtitle

import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionItem

class SentenceIdComparator<T> : Comparator<T> {

    override fun compare(o1: T?, o2: T?): Int {
        return (o1 as RealtimeCaptionItem).sentenceId.compareTo((o2 as RealtimeCaptionItem).sentenceId)
    }
}
