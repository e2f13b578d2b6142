/*
 * Republishes color resource ids from this package's R under a second class name. Each field holds
 * the same int as the R.color field it names. These are resource ids, not ARGB values, so a caller
 * turns one into a color through Resources or ContextCompat.getColor with a Context.
 */
package app.live.nav;

/**
 * Color resource ids, aliased from R.
 */
public final class ColorRes2 {
    /**
     * Field names match the R.color names exactly, so a new color is added to the resources first
     * and then given a field here.
     */
    public static final int color_33 = R.color.color_33;
    public static final int color_4a90e2 = R.color.color_4a90e2;
    public static final int color_66 = R.color.color_66;
    public static final int color_96 = R.color.color_96;
    public static final int color_99 = R.color.color_99;
    public static final int color_blue_light = R.color.color_blue_light;
    public static final int color_c5 = R.color.color_c5;
    public static final int color_f8 = R.color.color_f8;
    /**
     * Three ids named for the before, live and playback states.
     */
    public static final int lib_active_live_state_before = R.color.lib_active_live_state_before;
    public static final int lib_active_live_state_live = R.color.lib_active_live_state_live;
    public static final int lib_active_live_state_playback = R.color.lib_active_live_state_playback;
    public static final int lib_home_schedule_blue = R.color.lib_home_schedule_blue;
    public static final int lib_home_schedule_golden = R.color.lib_home_schedule_golden;
    public static final int lib_live_audit_status_pass = R.color.lib_live_audit_status_pass;
    public static final int lib_live_audit_status_reject = R.color.lib_live_audit_status_reject;
    public static final int lib_live_audit_status_todo = R.color.lib_live_audit_status_todo;
    public static final int lib_live_detail_info_tag_text_color = R.color.lib_live_detail_info_tag_text_color;
    /**
     * Five gradient ids numbered 1 to 5. Nothing here ties them together, so any gradient is built
     * by the caller.
     */
    public static final int lib_live_detail_open_tip_gradient_1 = R.color.lib_live_detail_open_tip_gradient_1;
    public static final int lib_live_detail_open_tip_gradient_2 = R.color.lib_live_detail_open_tip_gradient_2;
    public static final int lib_live_detail_open_tip_gradient_3 = R.color.lib_live_detail_open_tip_gradient_3;
    public static final int lib_live_detail_open_tip_gradient_4 = R.color.lib_live_detail_open_tip_gradient_4;
    public static final int lib_live_detail_open_tip_gradient_5 = R.color.lib_live_detail_open_tip_gradient_5;
    /**
     * foot_navi selector ids, one plain and one press.
     */
    public static final int lib_live_selector_color_foot_navi = R.color.lib_live_selector_color_foot_navi;
    public static final int lib_live_selector_color_foot_navi_press = R.color.lib_live_selector_color_foot_navi_press;
    public static final int midavex_common_red = R.color.midavex_common_red;
    public static final int rtc_red = R.color.rtc_red;
    public static final int rtc_red_12 = R.color.rtc_red_12;
    public static final int white = R.color.white;
}
