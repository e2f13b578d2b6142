/*
 * Runs as an RxJava source that rewrites search highlights on a subtitle in place and then emits
 * that same SubtitleInfo once, with no onComplete. A first pass walks every item, removes each
 * stored highlight span from its text and clears its highlight list. A second pass builds one
 * SubtitleHighlightItem per matched position for each search result and sets its span on the
 * target item's text. Items without text are skipped in the first pass, but in the second pass
 * they get text built from their titles.
 */
package live.room.subtitle.listener;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.selmetix.lib.player.subtitle.bean.SubtitleHighlightItem;
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.lib.player.subtitle.bean.SubtitleItem;
import com.selmetix.lib.player.subtitle.bean.SubtitleSearchHighlightSpan;
import com.selmetix.midavex.live.subtitle.api.data.SubtitleSearchResultItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.log2.CollectionUtils2;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Removes the highlight spans of the previous search from the subtitle items and
 * adds a highlight span for every position of the new search results.
 */
public final class SubtitleHighlighter implements ObservableOnSubscribe<SubtitleInfo> {
    /**
     * Subtitle whose items are changed in place and then emitted; checkNotNullParameter throws if
     * it is null.
     */
    public final SubtitleInfo oldInfo;
    /**
     * Raw list of SubtitleSearchResultItem; when it is null the old highlights are only cleared.
     */
    public final List results;

    public SubtitleHighlighter(SubtitleInfo oldInfo, List results) {
        this.oldInfo = oldInfo;
        this.results = results;
    }

    @Override
    public final void subscribe(ObservableEmitter<SubtitleInfo> it) {
        SubtitleInfo old = this.oldInfo;
        Iterable newResults = this.results;
        Intrinsics.checkNotNullParameter(old, "$old");
        Intrinsics.checkNotNullParameter(it, "it");
        List<SubtitleItem> itemList = old.itemList;
        // With a null item list nothing is cleared or added and old is emitted unchanged. New
        // results are applied only inside this branch, so itemList.get below never runs on null.
        if (itemList != null) {
            Iterator<SubtitleItem> itemIterator = itemList.iterator();
            while (itemIterator.hasNext()) {
                SubtitleItem item = itemIterator.next();
                boolean noText;
                // Items with null or empty text hold no spans, so their highlights field is left
                // untouched.
                if (item.ss != null && item.ss.length() != 0) {
                    noText = false;
                } else {
                    noText = true;
                }

                if (!noText) {
                    boolean noHighlights;
                    if (item.highlights != null && !item.highlights.isEmpty()) {
                        noHighlights = false;
                    } else {
                        noHighlights = true;
                    }
                    if (!noHighlights) {
                        Iterator highlightIterator = item.highlights.iterator();
                        while (highlightIterator.hasNext()) {
                            SubtitleHighlightItem highlight = (SubtitleHighlightItem) highlightIterator.next();
                            // removeSpan matches by object identity, so each stored span must be
                            // the same instance that was set on the text.
                            item.ss.removeSpan(highlight.span);
                        }

                        // Set to null rather than emptied, so the previous search's list is
                        // dropped.
                        item.highlights = null;
                    }
                }
            }

            if (newResults != null) {
                Iterator resultIterator = newResults.iterator();
                while (resultIterator.hasNext()) {
                    SubtitleSearchResultItem result = (SubtitleSearchResultItem) resultIterator.next();
                    // result.index must lie within itemList, or get throws
                    // IndexOutOfBoundsException and nothing is emitted.
                    SubtitleItem targetItem = itemList.get(result.index);
                    Iterable positions = result.positions;
                    Intrinsics.checkNotNullExpressionValue(positions, "result.positions");
                    // This only sets the initial capacity; the list still grows if there are more
                    // positions.
                    Collection highlightItems = new ArrayList(CollectionUtils2.collectionSizeOrDefault(positions, 10));
                    Iterator positionIterator = positions.iterator();
                    while (positionIterator.hasNext()) {
                        SubtitleSearchResultItem.SubtitleSearchResultPosition position =
                                (SubtitleSearchResultItem.SubtitleSearchResultPosition) positionIterator.next();
                        SubtitleHighlightItem highlightItem = new SubtitleHighlightItem();
                        highlightItem.start = position.startIndex;
                        highlightItem.end = position.endIndex;
                        highlightItem.span = new SubtitleSearchHighlightSpan();
                        boolean noText;
                        // Checked for every position, but once ss is rebuilt it has text, so an
                        // item is rebuilt at most once unless its joined titles are empty.
                        if (targetItem.ss != null && targetItem.ss.length() != 0) {
                            noText = false;
                        } else {
                            noText = true;
                        }

                        if (noText) {
                            // Titles ["hello", "world"] give "hello\nworld", 11 chars, so
                            // positions count one char for each line break.
                            targetItem.ss = new SpannableString(TextUtils.join("\n", targetItem.titles));
                        }

                        // start and end must lie within the text, e.g. 0 to 4 for "word", or setSpan throws.
                        targetItem.ss.setSpan(highlightItem.span, highlightItem.start, highlightItem.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        highlightItems.add(highlightItem);
                    }

                    // Replaces the item's list with this result's highlights, which the next run
                    // removes in its first pass.
                    targetItem.highlights = (List) highlightItems;
                }
            }
        }

        // Emitted whether or not anything changed, so downstream always gets the subtitle back
        // after a normal run.
        it.onNext(old);
    }
}
