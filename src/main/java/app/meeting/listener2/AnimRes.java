/*
 * Holds integer identifiers for animation resources as public static final int constants, one per
 * name, so callers can refer to each resource by a symbolic name rather than a literal number. The
 * class has no methods and no state beyond these constants.
 */
package app.meeting.listener2;

/**
 * Animation resource ids.
 */
public final class AnimRes {
    /**
     * Values rise by one in declaration order, so every constant is distinct; fade_in and
     * fade_out, for example, are adjacent numbers. As compile-time constants they are copied into
     * any class that reads them, so a class compiled against old values keeps those values until
     * it is recompiled.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    /**
     * The slide entries come as in and out pairs for bottom and top, and each pair holds
     * consecutive ids.
     */
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int activity_push_bottom_in = 2130771980;
    public static final int activity_push_bottom_out = 2130771981;
    public static final int activity_push_left_in = 2130771982;
    public static final int activity_push_left_out = 2130771983;
    public static final int activity_push_right_in = 2130771984;
    public static final int activity_push_right_out = 2130771985;
    public static final int activity_push_top_in = 2130771986;
    public static final int activity_push_top_out = 2130771987;
    public static final int anim_dialog_in = 2130771988;
    public static final int anim_dialog_out = 2130771989;
    public static final int anim_fade_fast_out = 2130771990;
    public static final int anim_fade_slow_in = 2130771991;
    public static final int bottom_anim_dialog_in = 2130771992;
    public static final int bottom_anim_dialog_out = 2130771993;
    /**
     * The checkbox entries split into a to-checked group and a to-unchecked group of three ids
     * each; the last of them, 2130771999, sits just below the first radio id, 2130772000.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771994;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771995;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771996;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771997;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771998;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771999;
    /**
     * The six radio entries mirror each other: to_off and to_on each have a dot group, a ring
     * outer and a ring outer path animation.
     */
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772000;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772001;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772002;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772003;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772004;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772005;
    public static final int dd_mask_in = 2130772006;
    public static final int dd_mask_out = 2130772007;
    public static final int dd_menu_in = 2130772008;
    public static final int dd_menu_out = 2130772009;
    public static final int decelerate_quint = 2130772010;
    public static final int design_bottom_sheet_slide_in = 2130772011;
    public static final int design_bottom_sheet_slide_out = 2130772012;
    public static final int design_snackbar_in = 2130772013;
    public static final int design_snackbar_out = 2130772014;
    public static final int dialog_bottom_down = 2130772015;
    public static final int dialog_bottom_up = 2130772016;
    public static final int fade_in = 2130772017;
    public static final int fade_out = 2130772018;
    public static final int fragment_fast_out_extra_slow_in = 2130772019;
    /**
     * The numbering jumps here: fragment_fast_out_extra_slow_in is 2130772019 and h_fragment_enter
     * is 2130772023, so no constant in this class holds the three values between them.
     */
    public static final int h_fragment_enter = 2130772023;
    public static final int h_fragment_exit = 2130772024;
    public static final int h_fragment_pop_enter = 2130772025;
    public static final int h_fragment_pop_exit = 2130772026;
    public static final int hide_to_bottom = 2130772027;
    public static final int in_from_right = 2130772028;
    public static final int lib_pui_fast_fade_in = 2130772029;
    public static final int lib_pui_fast_fade_out = 2130772030;
    public static final int mtrl_bottom_sheet_slide_in = 2130772031;
    public static final int mtrl_bottom_sheet_slide_out = 2130772032;
    public static final int mtrl_card_lowers_interpolator = 2130772033;
    /**
     * The four nav_default ids cover enter, exit, pop enter and pop exit, the same four-way split
     * that the h_fragment and v_fragment groups use.
     */
    public static final int nav_default_enter_anim = 2130772034;
    public static final int nav_default_exit_anim = 2130772035;
    public static final int nav_default_pop_enter_anim = 2130772036;
    public static final int nav_default_pop_exit_anim = 2130772037;
    public static final int no_anim = 2130772038;
    /**
     * This entry breaks the alphabetical order of the names around it but not the numeric order,
     * since its value lies between no_anim and pop_exit_no_anim.
     */
    public static final int midavex_lib_ui_dialog_progress_rotate = 2130772039;
    public static final int pop_exit_no_anim = 2130772040;
    public static final int set_enter = 2130772041;
    public static final int set_exit = 2130772042;
    public static final int show_from_bottom = 2130772043;
    public static final int top_in = 2130772044;
    public static final int top_out = 2130772045;
    public static final int v_fragment_enter = 2130772046;
    public static final int v_fragment_exit = 2130772047;
    public static final int v_fragment_pop_enter = 2130772048;
    public static final int v_fragment_pop_exit = 2130772049;
    /**
     * The last group pairs open and close, each with an enter and an exit; w3c_activity_open_exit
     * holds the highest value in the class, 2130772053.
     */
    public static final int w3c_activity_close_enter = 2130772050;
    public static final int w3c_activity_close_exit = 2130772051;
    public static final int w3c_activity_open_enter = 2130772052;
    public static final int w3c_activity_open_exit = 2130772053;
}
