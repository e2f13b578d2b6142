package app.login;

/**
 * Id resource ids, aliased from R.
 */
public final class ViewIds {
    public static final int ed_name = R.id.ed_name;
    public static final int img = R.id.img;
    public static final int ly_img = R.id.ly_img;
}
