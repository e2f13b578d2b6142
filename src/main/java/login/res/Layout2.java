/*
 * Holds named int constants under layout-style names, as compile-time constants with no behaviour.
 */
package login.res;

public final class Layout2 {
    /**
     * All entries form one gap-free run, 2131558972 to 2131559000: 29 values, each one above the
     * previous in listed order.
     */
    public static final int login_action_bar_view = 2131558972;
    public static final int login_activity_base = 2131558973;
    public static final int login_activity_country_code_select = 2131558974;
    public static final int login_activity_send_safe_verify_code = 2131558975;
    public static final int login_agreement_web_view = 2131558976;
    public static final int login_base_loading_end = 2131558977;
    public static final int login_dialog_default = 2131558978;
    public static final int login_fragment_binding = 2131558979;
    public static final int login_fragment_check_device = 2131558980;
    public static final int login_fragment_onekey = 2131558981;
    public static final int login_fragment_password = 2131558982;
    public static final int login_fragment_phone = 2131558983;
    public static final int login_fragment_reset_pwd_step1 = 2131558984;
    public static final int login_fragment_reset_pwd_step2 = 2131558985;
    public static final int login_item_countrycode = 2131558986;
    /**
     * The name is spelled checbox, and references must match it exactly.
     */
    public static final int login_layout_hide_item_checbox = 2131558987;
    public static final int login_layout_hide_item_txt_group = 2131558988;
    public static final int login_layout_hide_item_txtbtn = 2131558989;
    public static final int login_layout_onekey_other_login = 2131558990;
    public static final int login_loading_row = 2131558991;
    public static final int login_other_item = 2131558992;
    public static final int login_other_item_text = 2131558993;
    /**
     * This name is shared with Id.login_view_account_pwd, as are the five login_view_ names after
     * it, but the values differ: 2131558994 here and 2131363069 there.
     */
    public static final int login_view_account_pwd = 2131558994;
    public static final int login_view_agreement = 2131558995;
    public static final int login_view_logo = 2131558996;
    public static final int login_view_phone_input = 2131558997;
    public static final int login_view_phone_verify = 2131558998;
    public static final int login_view_top = 2131558999;
    /**
     * logo_activity_hide_settings is the only name here without the login_ prefix, and it holds
     * the last value, 2131559000.
     */
    public static final int logo_activity_hide_settings = 2131559000;
}
