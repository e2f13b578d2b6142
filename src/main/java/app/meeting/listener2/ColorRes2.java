package app.meeting.listener2;

/**
 * Color resource ids, aliased from R.
 */
public final class ColorRes2 {
    public static final int rtc_red = R.color.rtc_red;
}
