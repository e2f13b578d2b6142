package app.meeting.listener2;

/**
 * Style resource ids, aliased from R.
 */
public final class StyleIds {
    public static final int RtcCustomDialog = R.style.RtcCustomDialog;
}
