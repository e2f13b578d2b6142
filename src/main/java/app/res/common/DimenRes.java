package app.res.common;

/**
 * Dimen resource ids, aliased from R.
 */
public final class DimenRes {
    public static final int home_speaker_banner_horizontal_margin = R.dimen.home_speaker_banner_horizontal_margin;
}
