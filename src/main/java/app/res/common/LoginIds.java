package app.res.common;

/**
 * Id resource ids, aliased from R.
 */
public final class LoginIds {
    public static final int ed_name = R.id.ed_name;
    public static final int ly_img = R.id.ly_img;
    public static final int tv_next = R.id.tv_next;
}
