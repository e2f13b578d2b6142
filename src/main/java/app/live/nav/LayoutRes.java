package app.live.nav;

/**
 * Layout resource ids, aliased from R.
 */
public final class LayoutRes {
    public static final int layout_toast_auth = R.layout.layout_toast_auth;
}
