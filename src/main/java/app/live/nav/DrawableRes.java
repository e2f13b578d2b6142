/*
 * Each field copies the int of its R.drawable counterpart, so code in this package can pass toast
 * backgrounds, tip images, an input background, an empty-state icon and a logo wherever a drawable
 * resource id is expected.
 */
package app.live.nav;

/**
 * Drawable resource ids, aliased from R.
 */
public final class DrawableRes {
    public static final int bg_toast_auth_error = R.drawable.bg_toast_auth_error;
    public static final int bg_toast_auth_failed = R.drawable.bg_toast_auth_failed;
    public static final int bg_toast_auth_success = R.drawable.bg_toast_auth_success;
    public static final int img_tip_error = R.drawable.img_tip_error;
    public static final int img_tip_failed = R.drawable.img_tip_failed;
    public static final int img_tip_success = R.drawable.img_tip_success;
    public static final int lib_live_shape_qa_input_bg_v2 = R.drawable.lib_live_shape_qa_input_bg_v2;
    public static final int lib_pui_ic_empty = R.drawable.lib_pui_ic_empty;
    public static final int lib_pui_w3c_logo = R.drawable.lib_pui_w3c_logo;
}
