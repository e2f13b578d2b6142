/*
 * Copies color resource ids from R into int constants, one per color and in name order.
 */
package app.res.common;

/**
 * Color resource ids, aliased from R.
 */
public final class ColorIds {
    /**
     * These are ids, not colors: a caller turns one into a color value through a call such as
     * ContextCompat.getColor, which resolves it for the current theme and configuration. Each
     * constant name equals its resource name.
     */
    public static final int color_33 = R.color.color_33;
    public static final int color_4a90e2 = R.color.color_4a90e2;
    public static final int color_divider = R.color.color_divider;
    public static final int color_f8 = R.color.color_f8;
    public static final int color_red_btn = R.color.color_red_btn;
    public static final int fm_pop_text_normal_color = R.color.fm_pop_text_normal_color;
    public static final int fm_pop_text_select_color = R.color.fm_pop_text_select_color;
    public static final int lib_active_live_state_before = R.color.lib_active_live_state_before;
    public static final int lib_active_live_state_live = R.color.lib_active_live_state_live;
    public static final int lib_active_live_state_playback = R.color.lib_active_live_state_playback;
    public static final int midavex_common_red = R.color.midavex_common_red;
    public static final int rtc_red = R.color.rtc_red;
    public static final int txt_color_black_1 = R.color.txt_color_black_1;
    public static final int txt_color_black_2 = R.color.txt_color_black_2;
    public static final int txt_color_white_1 = R.color.txt_color_white_1;
    public static final int txt_color_white_2 = R.color.txt_color_white_2;
}
