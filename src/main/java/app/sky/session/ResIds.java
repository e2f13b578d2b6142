package app.sky.session;

/**
 * String resource ids, aliased from R.
 */
public final class ResIds {
    public static final int account_password_error = R.string.account_password_error;
    public static final int network_connection_failed = R.string.network_connection_failed;
}
