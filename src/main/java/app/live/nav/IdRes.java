package app.live.nav;

/**
 * Id resource ids, aliased from R.
 */
public final class IdRes {
    public static final int toast_auth_layout = R.id.toast_auth_layout;
    public static final int toast_auth_text = R.id.toast_auth_text;
}
