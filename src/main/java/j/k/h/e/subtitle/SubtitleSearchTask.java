/*
 * Searches subtitle items for the keyword, ignoring case. Each item's title lines are joined with
 * newlines into one text, and all matches are found left to right without overlapping. Each
 * matching item yields a single result, which holds its index, the joined text, every match
 * position and a spannable copy with a highlight span over each match. One list with all the
 * results, in item order, is emitted when the task is subscribed.
 */
package j.k.h.e.subtitle;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.lib.player.subtitle.bean.SubtitleItem;
import com.selmetix.lib.player.subtitle.bean.SubtitleSearchHighlightSpan;
import com.selmetix.midavex.live.subtitle.api.data.SubtitleSearchResultItem;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.text.StringsKt;

/**
 * Searches all subtitle items for the keyword (ignoring case) and emits one result per
 * matching item, with a highlight span over every match.
 */
public final class SubtitleSearchTask implements ObservableOnSubscribe<List<SubtitleSearchResultItem>> {
    public final String keyword;
    public final SubtitleInfo info;

    @Override
    public final void subscribe(ObservableEmitter<List<SubtitleSearchResultItem>> emitter) {
        String keyword = this.keyword;
        SubtitleInfo info = this.info;
        ArrayList<SubtitleSearchResultItem> list = new ArrayList<>();
        // A null info or a null item list emits an empty list.
        if (info != null) {
            Iterable itemList = info.itemList;
            if (itemList != null) {
                for (SubtitleItem item : (Iterable<SubtitleItem>) itemList) {
                    List<String> titles = item.titles;
                    // Items with no title lines are skipped and never appear in the results.
                    if (titles == null) {
                        continue;
                    }
                    // Match positions refer to this joined text. A keyword that contains a newline
                    // can therefore match across two title lines.
                    String content = TextUtils.join("\n", titles);
                    SubtitleSearchResultItem result = null;
                    int startIndex = 0;
                    while (true) {
                        int index = StringsKt.indexOf(content, keyword, startIndex, true);
                        // An empty keyword stops before any result is created, so it yields an
                        // empty list. Without this check, an empty match would repeat at the same
                        // index forever, since the start index would never advance.
                        if (index < 0 || keyword.length() == 0) {
                            break;
                        }
                        // The result is created on the first match only, so an item without
                        // matches is never added, and each item appears at most once.
                        if (result == null) {
                            result = new SubtitleSearchResultItem();
                            result.index = item.index;
                            result.subtitle = content;
                            result.positions = new ArrayList<>();
                            result.keyword = keyword;
                            list.add(result);
                        }
                        List<SubtitleSearchResultItem.SubtitleSearchResultPosition> positions = result.positions;
                        SubtitleSearchResultItem.SubtitleSearchResultPosition position = new SubtitleSearchResultItem.SubtitleSearchResultPosition();
                        position.startIndex = index;
                        // The end index is exclusive; for example, the keyword "ab" found at 5
                        // gives the range 5 to 7.
                        position.endIndex = keyword.length() + index;
                        positions.add(position);
                        // Rebuild the highlighted text with all matches found so far
                        result.spannableTitles = new SpannableString(result.subtitle);
                        Iterable allPositions = result.positions;
                        if (allPositions != null) {
                            for (SubtitleSearchResultItem.SubtitleSearchResultPosition pos : (Iterable<SubtitleSearchResultItem.SubtitleSearchResultPosition>) allPositions) {
                                SubtitleSearchHighlightSpan span = new SubtitleSearchHighlightSpan();
                                // Exclusive-exclusive spans do not grow when text is inserted at
                                // their edges, so each highlight stays exactly on its match.
                                result.spannableTitles.setSpan(span, pos.startIndex, pos.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        // The next search starts after this match, so matches never overlap; for
                        // example, "aa" in "aaa" is found only at index 0.
                        startIndex = index + keyword.length();
                    }
                }
            }
        }
        // Emits the whole list once, after all items have been scanned.
        emitter.onNext(list);
    }

    public SubtitleSearchTask(String keyword, SubtitleInfo info) {
        this.keyword = keyword;
        this.info = info;
    }
}
