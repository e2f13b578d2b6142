package app.meeting.listener2;

/**
 * Color resource ids, aliased from R.
 */
public final class ColorIds {
    public static final int color_4a90e2 = R.color.color_4a90e2;
    public static final int color_red_btn = R.color.color_red_btn;
}
