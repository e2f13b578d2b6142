/*
 * Copies six string resource ids from R into int constants, in name order; each value is an id to
 * resolve, not the text.
 */
package app.res.common;

/**
 * String resource ids, aliased from R.
 */
public final class TagRes {
    public static final int flag = R.string.flag;
    public static final int lib_utils_permission_tip_roadshow_device = R.string.lib_utils_permission_tip_roadshow_device;
    public static final int live_guest_step_out = R.string.live_guest_step_out;
    public static final int resume_live = R.string.resume_live;
    public static final int rtc_permissions_set_format = R.string.rtc_permissions_set_format;
    public static final int tag = R.string.tag;
}
