package app.res.common;

/**
 * Layout resource ids, aliased from R.
 */
public final class MeetingLayouts {
    public static final int item_frequently_room = R.layout.item_frequently_room;
    public static final int lib_meeting_fragment_bullet_screen_input = R.layout.lib_meeting_fragment_bullet_screen_input;
}
