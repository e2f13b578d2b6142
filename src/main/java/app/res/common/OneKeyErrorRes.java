/*
 * Copies string resource ids for login results and errors from R into int constants, in name
 * order.
 */
package app.res.common;

/**
 * String resource ids, aliased from R.
 */
public final class OneKeyErrorRes {
    /**
     * Values are ids, not text: a caller resolves one with getString or a similar call, which
     * returns the text for the current locale.
     */
    public static final int authorization_fail = R.string.authorization_fail;
    public static final int cooled_fail_pwd = R.string.cooled_fail_pwd;
    public static final int cooled_fail_sms = R.string.cooled_fail_sms;
    public static final int login_error_group_account = R.string.login_error_group_account;
    public static final int login_error_version_too_old = R.string.login_error_version_too_old;
    public static final int login_phone_number_invalid = R.string.login_phone_number_invalid;
    public static final int login_success = R.string.login_success;
    /**
     * The numbered onekey_login_error entries are separate strings; the digit is part of the
     * resource name only, and nothing here maps an error code to them.
     */
    public static final int onekey_login_error_1 = R.string.onekey_login_error_1;
    public static final int onekey_login_error_2 = R.string.onekey_login_error_2;
    public static final int onekey_login_error_3 = R.string.onekey_login_error_3;
    public static final int onekey_login_error_4 = R.string.onekey_login_error_4;
    public static final int onekey_login_error_5 = R.string.onekey_login_error_5;
    public static final int onekey_login_error_6 = R.string.onekey_login_error_6;
    public static final int unsafe_tips = R.string.unsafe_tips;
    public static final int verifycode_error = R.string.verifycode_error;
    public static final int verifycode_expired = R.string.verifycode_expired;
    public static final int visa_auth_login_fail = R.string.visa_auth_login_fail;
    public static final int visa_openid_unbound = R.string.visa_openid_unbound;
}
