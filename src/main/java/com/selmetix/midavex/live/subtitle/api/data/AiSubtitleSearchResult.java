/*
 * Wraps a list of subtitle search hits with a flag that marks it as either the initial empty state
 * or the output of a search. The two factories always set the flag and the list together.
 */
package com.selmetix.midavex.live.subtitle.api.data;

import com.selmetix.midavex.network.IData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AiSubtitleSearchResult implements IData
{
    public static final int FLAG_TYPE_INIT = 0;

    public static final int FLAG_TYPE_BY_SEARCH = 1;

    /**
     * {@link AiSubtitleSearchResult#FLAG_TYPE_INIT} 初始化空列表
     * {@link AiSubtitleSearchResult#FLAG_TYPE_BY_SEARCH} 搜索后的列表
     */
    public int flag;

    /**
     * Stays null when only the constructor is used; both factories set it.
     */
    public List<SubtitleSearchResultItem> results;

    public AiSubtitleSearchResult(int flag)
    {
        this.flag = flag;
    }

    public static AiSubtitleSearchResult EMPTY()
    {
        AiSubtitleSearchResult result = new AiSubtitleSearchResult(FLAG_TYPE_INIT);
        // This is the shared immutable empty list, so callers must not add to the results of an
        // EMPTY() instance.
        result.results = Collections.emptyList();
        return result;
    }

    public static AiSubtitleSearchResult create(List<SubtitleSearchResultItem> newResults)
    {
        AiSubtitleSearchResult result = new AiSubtitleSearchResult(FLAG_TYPE_BY_SEARCH);
        // Copies newResults into a new mutable list, so later changes to the caller's list do not
        // show here. A null argument still yields an empty list flagged as a search result.
        result.results = new ArrayList<>();
        if (null != newResults)
        {
            result.results.addAll(newResults);
        }
        return result;
    }
}
