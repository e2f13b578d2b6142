package app.web;

/**
 * Layout resource ids, aliased from R.
 */
public final class LayoutIds {
    public static final int activity_midavex_hybrid = R.layout.activity_midavex_hybrid;
    public static final int activity_rtc = R.layout.activity_rtc;
    public static final int activity_third_url = R.layout.activity_third_url;
}
