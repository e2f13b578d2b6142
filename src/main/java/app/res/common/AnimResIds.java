/*
 * Re-exports R.anim ids as static int constants under the same names, so callers can use one table
 * instead of the R class. Each field holds only an id, and the animation is loaded from resources
 * with it. Every value reads R.anim by name, so removing or renaming an animation resource makes
 * this class fail to compile instead of holding a stale id.
 */
package app.res.common;

public final class AnimResIds {
  /**
   * This group copies the abc_ prefixed ids; here, as in every field, the value equals the R.anim
   * field of the same name.
   */
  public static final int abc_fade_in = R.anim.abc_fade_in;

  public static final int abc_fade_out = R.anim.abc_fade_out;

  public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;

  public static final int abc_popup_enter = R.anim.abc_popup_enter;

  public static final int abc_popup_exit = R.anim.abc_popup_exit;

  public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;

  public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;

  public static final int abc_slide_in_top = R.anim.abc_slide_in_top;

  public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;

  public static final int abc_slide_out_top = R.anim.abc_slide_out_top;

  public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;

  public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;

  /**
   * The push ids come in in/out pairs for four directions (bottom, left, right and top), eight
   * fields in all.
   */
  public static final int activity_push_bottom_in = R.anim.activity_push_bottom_in;

  public static final int activity_push_bottom_out = R.anim.activity_push_bottom_out;

  public static final int activity_push_left_in = R.anim.activity_push_left_in;

  public static final int activity_push_left_out = R.anim.activity_push_left_out;

  public static final int activity_push_right_in = R.anim.activity_push_right_in;

  public static final int activity_push_right_out = R.anim.activity_push_right_out;

  public static final int activity_push_top_in = R.anim.activity_push_top_in;

  public static final int activity_push_top_out = R.anim.activity_push_top_out;

  /**
   * The dialog ids come as in/out pairs, plain and bottom_ prefixed, followed by a fast fade-out
   * and a slow fade-in.
   */
  public static final int anim_dialog_in = R.anim.anim_dialog_in;

  public static final int anim_dialog_out = R.anim.anim_dialog_out;

  public static final int anim_fade_fast_out = R.anim.anim_fade_fast_out;

  public static final int anim_fade_slow_in = R.anim.anim_fade_slow_in;

  public static final int bottom_anim_dialog_in = R.anim.bottom_anim_dialog_in;

  public static final int bottom_anim_dialog_out = R.anim.bottom_anim_dialog_out;

  /**
   * The checkbox and radio ids share one naming scheme: control, then target state, then the part
   * animated. There are six checkbox fields and six radio fields.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = R.anim.btn_checkbox_to_checked_box_inner_merged_animation;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = R.anim.btn_checkbox_to_checked_box_outer_merged_animation;

  public static final int btn_checkbox_to_checked_icon_null_animation = R.anim.btn_checkbox_to_checked_icon_null_animation;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = R.anim.btn_checkbox_to_unchecked_icon_null_animation;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = R.anim.btn_radio_to_off_mtrl_dot_group_animation;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_animation;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = R.anim.btn_radio_to_on_mtrl_dot_group_animation;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_animation;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;

  /**
   * The dd_ ids are two in/out pairs, one for a mask and one for a menu.
   */
  public static final int dd_mask_in = R.anim.dd_mask_in;

  public static final int dd_mask_out = R.anim.dd_mask_out;

  public static final int dd_menu_in = R.anim.dd_menu_in;

  public static final int dd_menu_out = R.anim.dd_menu_out;

  public static final int decelerate_quint = R.anim.decelerate_quint;

  public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;

  public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;

  public static final int design_snackbar_in = R.anim.design_snackbar_in;

  public static final int design_snackbar_out = R.anim.design_snackbar_out;

  public static final int dialog_bottom_down = R.anim.dialog_bottom_down;

  public static final int dialog_bottom_up = R.anim.dialog_bottom_up;

  public static final int fade_in = R.anim.fade_in;

  public static final int fade_out = R.anim.fade_out;

  public static final int fragment_fast_out_extra_slow_in = R.anim.fragment_fast_out_extra_slow_in;

  /**
   * The h_ fragment ids here and the v_ ids below each fill four fragment transition slots: enter,
   * exit, pop enter and pop exit.
   */
  public static final int h_fragment_enter = R.anim.h_fragment_enter;

  public static final int h_fragment_exit = R.anim.h_fragment_exit;

  public static final int h_fragment_pop_enter = R.anim.h_fragment_pop_enter;

  public static final int h_fragment_pop_exit = R.anim.h_fragment_pop_exit;

  public static final int hide_to_bottom = R.anim.hide_to_bottom;

  public static final int in_from_right = R.anim.in_from_right;

  public static final int lib_pui_fast_fade_in = R.anim.lib_pui_fast_fade_in;

  public static final int lib_pui_fast_fade_out = R.anim.lib_pui_fast_fade_out;

  public static final int mtrl_bottom_sheet_slide_in = R.anim.mtrl_bottom_sheet_slide_in;

  public static final int mtrl_bottom_sheet_slide_out = R.anim.mtrl_bottom_sheet_slide_out;

  public static final int mtrl_card_lowers_interpolator = R.anim.mtrl_card_lowers_interpolator;

  /**
   * The nav_default_ ids fill the same four slots under their own prefix.
   */
  public static final int nav_default_enter_anim = R.anim.nav_default_enter_anim;

  public static final int nav_default_exit_anim = R.anim.nav_default_exit_anim;

  public static final int nav_default_pop_enter_anim = R.anim.nav_default_pop_enter_anim;

  public static final int nav_default_pop_exit_anim = R.anim.nav_default_pop_exit_anim;

  public static final int no_anim = R.anim.no_anim;

  public static final int midavex_lib_ui_dialog_progress_rotate = R.anim.midavex_lib_ui_dialog_progress_rotate;

  public static final int pop_exit_no_anim = R.anim.pop_exit_no_anim;

  public static final int set_enter = R.anim.set_enter;

  public static final int set_exit = R.anim.set_exit;

  public static final int show_from_bottom = R.anim.show_from_bottom;

  public static final int top_in = R.anim.top_in;

  public static final int top_out = R.anim.top_out;

  public static final int v_fragment_enter = R.anim.v_fragment_enter;

  public static final int v_fragment_exit = R.anim.v_fragment_exit;

  public static final int v_fragment_pop_enter = R.anim.v_fragment_pop_enter;

  public static final int v_fragment_pop_exit = R.anim.v_fragment_pop_exit;

  /**
   * The last four ids cover each pairing of open or close with enter or exit, one field per
   * pairing.
   */
  public static final int w3c_activity_close_enter = R.anim.w3c_activity_close_enter;

  public static final int w3c_activity_close_exit = R.anim.w3c_activity_close_exit;

  public static final int w3c_activity_open_enter = R.anim.w3c_activity_open_enter;

  public static final int w3c_activity_open_exit = R.anim.w3c_activity_open_exit;
}
