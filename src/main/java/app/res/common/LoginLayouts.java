package app.res.common;

/**
 * Layout resource ids, aliased from R.
 */
public final class LoginLayouts {
    public static final int activity_profile_setting = R.layout.activity_profile_setting;
}
