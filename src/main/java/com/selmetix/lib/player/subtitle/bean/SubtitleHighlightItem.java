/*
 * Pairs a start and end offset in a subtitle line with the span that draws that range.
 */
package com.selmetix.lib.player.subtitle.bean;

public class SubtitleHighlightItem {
    public int start;
    public int end;
    public SubtitleSearchHighlightSpan span;
}
