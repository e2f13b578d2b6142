package app.res.common;

/**
 * Color resource ids, aliased from R.
 */
public final class LoginColors {
    public static final int login_black = R.color.login_black;
    public static final int login_color_00aec7 = R.color.login_color_00aec7;
    public static final int login_white = R.color.login_white;
}
