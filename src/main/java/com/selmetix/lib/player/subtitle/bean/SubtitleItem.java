/*
 * Holds one timed subtitle entry (text lines, speaker, highlight ranges, start and end times and a
 * prepared SpannableString), ordered by its start time.
 */
package com.selmetix.lib.player.subtitle.bean;

import android.text.SpannableString;

import java.util.List;

public class SubtitleItem implements Comparable<SubtitleItem> {
    public int index;
    public List<String> titles;
    public List<SubtitleHighlightItem> highlights;
    public String speaker;
    public long start;
    public long end;
    public SpannableString ss;
    @Override
    public int compareTo(SubtitleItem that) {
        // Returns only the sign of the start difference, so sorting orders items by start, and
        // equal starts compare as 0 whatever their end.
        if (this.start - that.start > 0) {
            return 1;
        } else if (this.start - that.start < 0) {
            return -1;
        }else {
            return 0;
        }
    }
}
