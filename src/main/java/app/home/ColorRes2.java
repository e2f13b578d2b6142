package app.home;

/**
 * Color resource ids, aliased from R.
 */
public final class ColorRes2 {
    public static final int color_33 = R.color.color_33;
    public static final int color_96 = R.color.color_96;
    public static final int color_99 = R.color.color_99;
    public static final int color_c5 = R.color.color_c5;
    public static final int lib_active_live_state_before = R.color.lib_active_live_state_before;
    public static final int lib_active_live_state_live = R.color.lib_active_live_state_live;
    public static final int lib_active_live_state_playback = R.color.lib_active_live_state_playback;
    public static final int lib_home_schedule_blue = R.color.lib_home_schedule_blue;
    public static final int lib_home_schedule_golden = R.color.lib_home_schedule_golden;
    public static final int midavex_common_red = R.color.midavex_common_red;
    public static final int white = R.color.white;
}
