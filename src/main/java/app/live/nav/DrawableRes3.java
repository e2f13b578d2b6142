package app.live.nav;

/**
 * Drawable resource ids, aliased from R.
 */
public final class DrawableRes3 {
    public static final int ic_logo_icon_w3c = R.drawable.ic_logo_icon_w3c;
}
