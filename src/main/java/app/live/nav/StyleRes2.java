package app.live.nav;

/**
 * Style resource ids, aliased from R.
 */
public final class StyleRes2 {
    public static final int W3CBottomSheetStyle = R.style.W3CBottomSheetStyle;
}
