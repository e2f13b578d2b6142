/*
 * Copies the ids of fifteen layouts from R into int constants, sorted by name, for code elsewhere
 * to inflate or set as content.
 */
package app.res;

/**
 * Layout resource ids, aliased from R.
 */
public final class LayoutRes {
    /**
     * Each constant reads the R field of the same name, so renaming or deleting a layout file
     * stops this class from compiling until the matching line changes too.
     */
    public static final int activity_liveroom_common = R.layout.activity_liveroom_common;
    public static final int activity_search_live_room = R.layout.activity_search_live_room;
    public static final int fragment_error = R.layout.fragment_error;
    public static final int layout_audience_live = R.layout.layout_audience_live;
    public static final int layout_bottom_icons_new = R.layout.layout_bottom_icons_new;
    public static final int layout_change_role = R.layout.layout_change_role;
    public static final int layout_toast_auth = R.layout.layout_toast_auth;
    public static final int lib_live_fragment_live_alice = R.layout.lib_live_fragment_live_alice;
    public static final int lib_live_fragment_live_chapter = R.layout.lib_live_fragment_live_chapter;
    public static final int lib_live_fragment_live_detail = R.layout.lib_live_fragment_live_detail;
    public static final int lib_live_fragment_swift_chart_form = R.layout.lib_live_fragment_swift_chart_form;
    public static final int lib_live_item_list_chapter = R.layout.lib_live_item_list_chapter;
    public static final int lib_live_view_fake_guest = R.layout.lib_live_view_fake_guest;
    public static final int lib_live_view_live_chapter_footer = R.layout.lib_live_view_live_chapter_footer;
    public static final int pull_view = R.layout.pull_view;
}
