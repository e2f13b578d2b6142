package app.meeting.listener2;

/**
 * Layout resource ids, aliased from R.
 */
public final class LayoutRes {
    public static final int layout_bottom_icons_new = R.layout.layout_bottom_icons_new;
    public static final int layout_change_role = R.layout.layout_change_role;
    public static final int pull_view = R.layout.pull_view;
}
