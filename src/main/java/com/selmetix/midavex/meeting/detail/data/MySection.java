/*
 * List entry for a sectioned member list: either a header row with a title and an isMore flag, or
 * a row that wraps one MeetingMember. mType starts as HEAD_TYPE_NORMAL and callers can switch it
 * to HEAD_TYPE_FOOTER. Member rows keep isMore false.
 */
package com.selmetix.midavex.meeting.detail.data;

import com.selmetix.lib.pui.chad.entity.SectionEntity;

import rtc.api.data.MeetingMember;

public class MySection extends SectionEntity<MeetingMember> {
    private static final long serialVersionUID = -9064026574921999697L;
    public static final int HEAD_TYPE_NORMAL = 0;
    public static final int HEAD_TYPE_FOOTER = 1;
    private int mType = HEAD_TYPE_NORMAL;

    private boolean isMore;

    public MySection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.isMore = isMore;
    }

    public MySection(MeetingMember member) {
        super(member);
    }

    public int getType() {
        return mType;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public void setType(int type) {
        mType = type;
    }
}
