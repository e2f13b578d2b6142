package app.res.common;

/**
 * Style resource ids, aliased from R.
 */
public final class StyleIds {
    public static final int RtcCustomDialog = R.style.RtcCustomDialog;
    public static final int ShowImageDialog = R.style.ShowImageDialog;
}
