/*
 * Holds one subtitle search hit: the raw subtitle, the matched keyword, the spans to mark, a
 * styled copy of the text, and the hit's place among the search results.
 */
package com.selmetix.midavex.live.subtitle.api.data;

import android.text.SpannableString;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class SubtitleSearchResultItem implements IData
{
    /**
     * 字幕
     */
    public String subtitle;

    /**
     * 关键词
     */
    public String keyword;

    /**
     * 高亮词所在的位置，
     */
    public List<SubtitleSearchResultPosition> positions;

    /**
     * 高亮后的字幕
     */
    public SpannableString spannableTitles;

    /**
     * java逻辑所需 当前item是搜索结果中的第几个
     */
    public int index;


    /**
     * 结果处理（高亮或者blank的开始和结束位置）
     */
    public static class SubtitleSearchResultPosition implements IData
    {
        public int startIndex;

        public int endIndex;
    }
}
